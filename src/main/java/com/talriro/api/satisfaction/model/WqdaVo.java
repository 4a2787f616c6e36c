/*
 * Groups a user id, a token and a list of Wqda into one submission object.
 */
package com.talriro.api.satisfaction.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/*
 * 提交的问卷答案
 */
@Data
public class WqdaVo implements Serializable {

	private String userId;
	private String token;
	private List<Wqda> wqdas;

}
