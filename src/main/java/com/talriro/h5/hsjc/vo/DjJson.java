package com.talriro.h5.hsjc.vo;

import lombok.Data;

@Data
public class DjJson {


    private String flowno;              //流水号
    private String setdepartcode;       //挂号科室编码
    private String setdepartname;       //挂号科室名称
    private String dodepartcode;        //医嘱科室编码
    private String dodepartname;        //医嘱科室名称
    private String billtype;            //单据类型
    private String billname;            //单据类型名称
    private String billdes;             //单据备注
    private String billtime;            //单据时间
    private String billmoney;           //总金额
    private String doctorcode;          //医生编码
    private String doctorname;          //医生
    private String sincemoney;          //单一价格
    private String fairmoney;           //实际费用
    private String serialno;            //卡内流水号
    private String appointno;           //预约号
    private String serialflowno;        //卡内流水号流水号
    private String jzlb;                //就诊类别
    private String bzdm;                //币种代码
    private String updatedate;          //更新时间
}
