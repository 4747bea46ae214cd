/*
 * Menu entry entity whose stored fields the copy constructor duplicates, so a DomainProxyFactory
 * can return a subclass such as SendDomainProxy that carries per-user display text.
 */
package com.dalvelia.platform.permission.domain.domain;

import java.io.Serializable;

/**
 * 菜单项（功能域）。proxyFactory 是为它配置的 DomainProxyFactory bean 名，首页经它显示，如带待办数的 extName。
 */
public class Domain implements Serializable {
    private static final long serialVersionUID = 1L;
    private String domainId;
    private String domainName;
    private String url;
    private Integer sort;
    private String proxyFactory;
    /** 显示名，为空时显示 domainName；不保存。 */
    private String extName;

    public Domain() {
    }

    /** 复制另一菜单项，供代理类包装使用。 */
    public Domain(Domain domain) {
        // Copies every stored field except extName, so a wrapper starts with no display override
        // and sets its own.
        this.domainId = domain.getDomainId();
        this.domainName = domain.getDomainName();
        this.url = domain.getUrl();
        this.sort = domain.getSort();
        this.proxyFactory = domain.getProxyFactory();
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getProxyFactory() {
        return proxyFactory;
    }

    public void setProxyFactory(String proxyFactory) {
        this.proxyFactory = proxyFactory;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }
}
