package com.dalvelia.workflow.common;

/**
 * 公文常量（Spring bean，经 ConstantPool 取得）：saveDocPath 为 Word 公文的存放目录，见 oa.properties。
 */
public class BmpOaConstant {
    private String saveDocPath;

    public String getSaveDocPath() {
        return saveDocPath;
    }

    public void setSaveDocPath(String saveDocPath) {
        this.saveDocPath = saveDocPath;
    }
}
