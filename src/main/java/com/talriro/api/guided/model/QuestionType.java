/*
 * Holds body area and inquiry type codes with their names, returned by the mapper's per-place type
 * lookup.
 */
package com.talriro.api.guided.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class QuestionType {
    private String body_area_type;
    private String body_area_name;
    private String question_type;
    private String question_type_name;
}
