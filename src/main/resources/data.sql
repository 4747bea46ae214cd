-- Seed data, run at every start after the schema; INSERT IGNORE keeps it idempotent.
INSERT IGNORE INTO sys_department (department_id, department_name) VALUES
 ('d1', '办公室'), ('d2', '综合处'), ('d3', '局领导');
INSERT IGNORE INTO sys_organ (organ_id, organ_name, department_id) VALUES ('o1', '市档案局', 'd1');
INSERT IGNORE INTO sys_user (user_id, user_name, organ_id) VALUES
 ('1', 'admin', 'o1'), ('2', 'chuyuan', 'o1'), ('3', 'chuzhang', 'o1'), ('4', 'fenguan', 'o1'),
 ('5', 'fujuzhang', 'o1'), ('6', 'juzhang', 'o1'), ('7', 'mishu', 'o1');
INSERT IGNORE INTO sys_user_info (user_id, person_name, email, department_id, organ_id) VALUES
 ('1', '系统管理员', 'admin@oa.local', 'd1', 'o1'),
 ('2', '张处员', 'chuyuan@oa.local', 'd2', 'o1'),
 ('3', '李处长', 'chuzhang@oa.local', 'd2', 'o1'),
 ('4', '王分管', 'fenguan@oa.local', 'd3', 'o1'),
 ('5', '赵副局长', 'fujuzhang@oa.local', 'd3', 'o1'),
 ('6', '钱局长', 'juzhang@oa.local', 'd3', 'o1'),
 ('7', '孙秘书', 'mishu@oa.local', 'd1', 'o1');
INSERT IGNORE INTO sys_role (role_id, role_chinese_name) VALUES ('r1', '处员');
INSERT IGNORE INTO sys_role_user (role_id, user_id) VALUES ('r1', '2');
INSERT IGNORE INTO sys_dictionary (option_id, dict_code, code, name, sort) VALUES
 ('sl1', 'secrecy_level', 1, '普通', 1), ('sl5', 'secrecy_level', 5, '内部', 2), ('sl6', 'secrecy_level', 6, '公开', 3),
 ('sl2', 'secrecy_level', 2, '秘密', 4), ('sl3', 'secrecy_level', 3, '机密', 5), ('sl4', 'secrecy_level', 4, '绝密', 6),
 ('ur1', 'urgency', 1, '平件', 1), ('ur2', 'urgency', 2, '急件', 2), ('ur3', 'urgency', 3, '特急', 3);
INSERT IGNORE INTO sys_domain (domain_id, domain_name, url, sort, proxy_factory) VALUES
 ('m1', '收文拟办', '/oa/documentreceive/docReadyVersionTwoAction_list.action', 1, 'domainProxyFactoryDocReady'),
 ('m2', '收文批示', '/oa/documentreceive/docReadVersionTwoAction_list.action', 2, 'domainProxyFactoryDocReady'),
 ('m3', '收文分发', '/oa/documentreceive/docSendVersionTwoAction_list.action', 3, 'domainProxyFactoryDocReady'),
 ('m4', '收文办理', '/oa/documentreceive/docDispose_list.action', 4, 'domainProxyFactoryDocReady'),
 ('m5', '归档查看', '/oa/documentreceive/docBackupVersionTwoAction_list.action', 5, 'domainProxyFactoryDocReady'),
 ('m6', '发文待办', '/send/oadocument/oaDocument_audit.action', 6, 'domainProxyFactorySend');
-- The deputy directors' group (CommonUtils.GROUP_ID) of the 发文 flow.
INSERT IGNORE INTO sys_role (role_id, role_chinese_name) VALUES ('r2', '副局长');
INSERT IGNORE INTO sys_role_user (role_id, user_id) VALUES ('r2', '5');
-- 简易收文 document types.
INSERT IGNORE INTO oa_receive_document_type (document_type_id, type_name) VALUES
 ('rt1', '上级来文'), ('rt2', '平级来文'), ('rt3', '下级来文');
