/*
 * Maps one question row; Lombok @Data supplies accessors named after the underscored fields, such
 * as getType_id, and equals and hashCode over all nine fields.
 */
package com.talriro.api.satisfaction.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/*
 * 满意度调查问卷的问题
 */
@Table(name = "questions")
@Data
public class Questions implements Serializable {

	@Id
	@Column(name = "id")
	private Integer id;
	@Column(name = "question_id")
	private String question_id;
	@Column(name = "question_title")
	private String question_title;
	@Column(name = "question_type")
	private String question_type;
	@Column(name = "question_option")
	private String question_option;
	@Column(name = "type_id")
	private String type_id;
	@Column(name = "pid")
	private String pid;
	@Column(name = "grading")
	private Integer grading;
	@Column(name = "sort")
	private Integer sort;

}
