/*
 * Maps one row of table hnwj_wqda as a serializable bean; Lombok generates accessors, equals,
 * hashCode, toString, and no-argument and all-argument constructors.
 */
package com.talriro.api.satisfaction.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/*
 * 满意度调查总表创建信息
 */
@Table(name="hnwj_wqda")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Wqda implements Serializable {

	private String question_id;
	private String question_title;
	private String question_answer;
	private String question_comment;
	/**
	 * Unlike the other fields, this is a primitive int, so an unset type id reads as 0 rather than
	 * null.
	 */
	@Column(name="type_id")
	private int type_id;
	private String question_type;
	private String tenant_id;
	private Byte deleted;
	private String updater;
	private String username;
	private String usertel;
    
}
