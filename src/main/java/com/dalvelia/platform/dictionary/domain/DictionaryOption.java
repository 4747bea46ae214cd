/*
 * Entity for one option of a data dictionary; options are grouped by dictCode and ordered by sort
 * when DictionaryServiceImpl lists a dictionary.
 */
package com.dalvelia.platform.dictionary.domain;

import java.io.Serializable;

/**
 * 字典中的一个选项：代码 code 与名称 name。
 */
public class DictionaryOption implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Key of the option row, separate from the numeric code.
     */
    private String optionId;
    private String dictCode;
    /**
     * Numeric code of the option within its dictionary; name is the text shown for it.
     */
    private Integer code;
    private String name;
    /**
     * Ascending order used when a dictionary's options are listed.
     */
    private Integer sort;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
