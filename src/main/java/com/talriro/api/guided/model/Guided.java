/*
 * Holds one guided question with its department, body area and inquiry type; Lombok generates
 * accessors, equals, hashCode, toString and both constructors.
 */
package com.talriro.api.guided.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Guided {
    
    private String id;
    private String question;
    private String department_name ;// '部门名称'
    private String department_no ;// '部门编码'
    private String body_area_type ;// '部位类型（字典）'
    private String body_arer_name ;// '部位名称'
    private String question_type ;// '问诊类型（字典）'
    private String question_type_name ;// '问诊类型名称'

}
