/*
 * Thin wrapper over Spring's NamedParameterJdbcTemplate, which is built from the DataSource passed
 * to setDataSource; every query method needs that setter to have run first.
 */
package com.dalvelia.platform.base.persistence;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 原生 SQL 查询，参数按名称绑定，每行以列标签为键的 Map 返回。
 */
public class JdbcPersistence {
    private NamedParameterJdbcTemplate template;

    public void setDataSource(DataSource dataSource) {
        this.template = new NamedParameterJdbcTemplate(dataSource);
    }

    /** 第一行，没有时返回 null。 */
    public Map<String, Object> find(String sql, Map<String, Object> params) {
        // Reuses the paged query with offset 0 and size 1, so at most one row is fetched.
        List<Map<String, Object>> list = findList(sql, 0, 1, params);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Map<String, Object>> findList(String sql, Map<String, Object> params) {
        return template.queryForList(sql, params);
    }

    /** 从第 rowStart 行起取至多 pageSize 行。 */
    public List<Map<String, Object>> findList(String sql, int rowStart, int pageSize, Map<String, Object> params) {
        // For rowStart 20 and pageSize 10, " LIMIT 20, 10" is appended; the two numbers are
        // concatenated into the text, not bound as parameters.
        return template.queryForList(sql + " LIMIT " + rowStart + ", " + pageSize, params);
    }
}
