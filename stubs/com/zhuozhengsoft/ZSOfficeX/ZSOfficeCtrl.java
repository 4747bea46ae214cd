/*
 * Stand-in for the commercial in-browser Word control, which cannot be had. It keeps the settings the
 * code assigns and renders, instead of the control, an HTML fragment: the caption, a link to the
 * document opened with webOpen and, in the editing modes (0, 1 and 2), a file field that uploads the
 * edited file to SaveDocURL at once (no form, so the fragment may stand inside a page's form). Mode 3 is
 * read-only.
 */
package com.zhuozhengsoft.ZSOfficeX;

import java.awt.Color;

import javax.servlet.http.HttpServletRequest;

public class ZSOfficeCtrl {
    public String ServerURL;
    public int MenubarStyle;
    public Color MenubarColor;
    public Color TitlebarColor;
    public Color TitlebarTextColor;
    public String Caption;
    public String SaveDocURL;
    private String docUrl;
    private int mode;
    private String userName;

    /** Opens docUrl in the given mode for userName; progId names the document kind ("Word.Document"). */
    public void webOpen(String docUrl, int mode, String userName, String progId) {
        this.docUrl = docUrl;
        this.mode = mode;
        this.userName = userName;
    }

    /** The fragment that takes the control's place on the page, in an element with the given id. */
    public String getDocumentView(String controlId, HttpServletRequest request) {
        StringBuilder html = new StringBuilder("<div id=\"").append(controlId).append("\" class=\"word-control\">");
        html.append("<p><b>").append(escape(Caption)).append("</b>");
        if (userName != null) {
            html.append(" （").append(escape(userName)).append("）");
        }
        html.append("</p>");
        if (docUrl != null) {
            html.append("<p><a href=\"").append(escape(docUrl)).append("\">打开文档</a>")
                    .append(mode == 1 ? "（修订模式）" : mode == 3 ? "（只读）" : "").append("</p>");
        }
        if (mode != 3 && SaveDocURL != null) {
            html.append("<p>保存修改后的文档 <input type=\"file\" accept=\".doc,.docx\" onchange=\"var fd = new FormData();")
                    .append(" fd.append('file', this.files[0]); fetch('").append(escape(SaveDocURL))
                    .append("', {method: 'POST', body: fd, credentials: 'same-origin'})")
                    .append(".then(function (r) { return r.text(); }).then(function (t) { alert(t.trim()); });\"></p>");
        }
        return html.append("</div>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
