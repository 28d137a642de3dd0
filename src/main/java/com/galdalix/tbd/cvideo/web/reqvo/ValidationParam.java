/*
 * Parameters checked by bean validation: name may have at most 10 characters, and age must be from
 * 0 to 150 inclusive. A null value passes both checks, since these constraints accept null.
 */
package com.galdalix.tbd.cvideo.web.reqvo;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

public class ValidationParam {

    @Size(max=10)
    private String name;

    @Min(0)
    @Max(150)
    private Integer age;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }
}
