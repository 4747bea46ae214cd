/*
 * Serializable type with no fields beyond its serial version, so every instance carries no data.
 */
package com.dalvelia.oa.vo;

import java.io.Serializable;

/**
 * 发文模板；OaTemplateService 以它为实体类型，尚无任何成员被用到。
 */
public class OaTemplate implements Serializable {
    private static final long serialVersionUID = 1L;
}
