/*
 * Before the action runs, puts the first uploaded file of each form field onto the value stack
 * under that field's name, so an action property with the same name receives it.
 */
package com.dalvelia.web.upload;

import java.util.List;
import java.util.Map;

import org.apache.struts2.ServletActionContext;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

/**
 * 把上传的文件按表单字段名设到 Action 的 UploadFile 属性上（如 upLoadFiles），每个字段取第一个文件。
 */
public class UploadInterceptor extends AbstractInterceptor {
    private static final long serialVersionUID = 1L;

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        for (Map.Entry<String, List<UploadFile>> entry : UploadFile.fromRequest(ServletActionContext.getRequest()).entrySet()) {
            if (!entry.getValue().isEmpty()) {
                // The false flag makes a field with no matching action property be ignored instead
                // of throwing.
                invocation.getStack().setValue(entry.getKey(), entry.getValue().get(0), false);
            }
        }
        return invocation.invoke();
    }
}
