/*
 * Reads page number and page size for one list from request parameters prefixed by the table id,
 * registers itself on the request, and derives the row offset and page count once the caller sets
 * the total.
 */
package ec.common;

import javax.servlet.http.HttpServletRequest;

/**
 * 列表分页模型：从请求参数 &lt;tableId&gt;_p（页码）和 &lt;tableId&gt;_crd（每页行数）读取，
 * 并以 "pageSortModel" 放入请求，页面在输出时读取总行数。
 */
public class PageSortModel<T> {
    private String tableId;
    private int page;
    private int pageSize;
    private int total;

    public PageSortModel(HttpServletRequest request, String tableId) {
        this.tableId = tableId;
        // Missing or non-numeric values fall back to page 1 and 15 rows, and values below 1 are
        // raised to 1, so pageSize is never zero when dividing.
        this.page = Math.max(1, parse(request.getParameter(tableId + "_p"), 1));
        this.pageSize = Math.max(1, parse(request.getParameter(tableId + "_crd"), 15));
        request.setAttribute("pageSortModel", this);
    }

    private static int parse(String value, int defaultValue) {
        try {
            // parseInt(null) also throws NumberFormatException, so an absent parameter takes the
            // default.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getTableId() {
        return tableId;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getRowStart() {
        // Zero-based offset of the first row, e.g. page 3 at 15 rows gives 30.
        return (page - 1) * pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageCount() {
        // Rounds up: 31 rows at 15 per page gives (31 + 14) / 15 = 3, and a total of 0 gives 0
        // pages.
        return (total + pageSize - 1) / pageSize;
    }
}
