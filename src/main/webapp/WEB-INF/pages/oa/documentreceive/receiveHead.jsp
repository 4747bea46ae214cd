<c:set var="statusNames" value="${fn:split('待拟办,待批示,批示中,待分发,已分发,办理中,已办结,已归档', ',')}"/>
<th>收文编号</th><th>标题</th><th>来文单位</th><th>来文字号</th><th>类别</th><th>收文日期</th>
