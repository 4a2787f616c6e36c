/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for this
 * questionnaire row, keyed by its String type_id column.
 */
package com.talriro.api.satisfaction.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/*
 * 调查问卷基本信息
 */
@Table(name = "questionnaire")
@Data
public class Questionnaire implements Serializable {

	@Id
	@Column(name = "type_id")
	private String type_id;
	@Column(name = "title")
	private String title;
	@Column(name = "description")
	private String description;

}
