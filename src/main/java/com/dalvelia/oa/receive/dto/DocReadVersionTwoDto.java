/*
 * Groups a document id, its DocReceive record, the requesting User, a request time, an index
 * number, a read status and a request type code.
 */
package com.dalvelia.oa.receive.dto;

import com.dalvelia.oa.receive.vo.DocReceive;
import com.dalvelia.platform.permission.user.domain.User;

import java.util.Date;

public class DocReadVersionTwoDto {
    private String docId;
    private DocReceive docReceive;// 收文职能
    private User docUser;// 请示人
    private Date docTime;// 请示时间
    private Integer docIndex; //编号
    private Integer docStatus;  //收文阅读状态
    private Integer docType;    //收文请批类型

}
