/*
 * Holds the camera numbers to unbind as one non-blank string; the tests separate the numbers with
 * ", ".
 */
package com.galdalix.tbd.cvideo.web.reqvo;

import javax.validation.constraints.NotBlank;

public class RelationDeletionParam {

    @NotBlank
    private String cameraNos;

    public String getCameraNos() {
        return cameraNos;
    }

    public void setCameraNos(String cameraNos) {
        this.cameraNos = cameraNos;
    }
}
