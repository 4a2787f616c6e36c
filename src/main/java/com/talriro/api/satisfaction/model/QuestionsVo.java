/*
 * Mirrors every Questions column and adds children, which holds a single Questions object rather
 * than a list; Lombok supplies the accessors.
 */
package com.talriro.api.satisfaction.model;

import java.io.Serializable;

import lombok.Data;

/*
 * 问题及其关联的子问题
 */
@Data
public class QuestionsVo implements Serializable {

	private Integer id;
	private String question_id;
	private String question_title;
	private String question_type;
	private String question_option;
	private String type_id;
	private String pid;
	private Integer grading;
	private Integer sort;
	private Questions children;

}
