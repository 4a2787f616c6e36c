/*
 * Data holder for one item line; Lombok generates accessors, equals, hashCode, toString and both
 * constructors.
 */
package com.talriro.api.Inventory.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Inventory {
    /**
     * Every field, including prices, counts and amounts, is a String, so this class does no
     * numeric conversion.
     */
    private String item_type;
    private String item_name;
    private String item_code;
    private String item_unit;
    private String item_price;
    private String item_count;
    private String item_amount;
    private String proportion;
    private String auto_amount;
    private String acc_amount;
    private String acc_type;
    private String prices_code;
    private String depart_name;
    private String specifications;
    private String tr_date_time;
    private String do_depart_code;
    private String do_depart_name;
}
