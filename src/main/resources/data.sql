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
-- The deputy directors' group (CommonUtils.GROUP_ID) of the 发文 flow.
INSERT IGNORE INTO sys_role (role_id, role_chinese_name) VALUES ('r2', '副局长');
INSERT IGNORE INTO sys_role_user (role_id, user_id) VALUES ('r2', '5');
