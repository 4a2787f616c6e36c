-- CMS content: fees, departments and doctors, hospital guide, check-up items, guided triage, satisfaction survey

CREATE TABLE IF NOT EXISTS charge_type (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS charge (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(128),
  price DOUBLE,
  tid INT NOT NULL DEFAULT 0,
  `explain` TEXT,
  detail TEXT,
  matter TEXT,
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS medicine_type (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  sort INT NOT NULL DEFAULT 0,
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

-- 科室
CREATE TABLE IF NOT EXISTS medicine (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  img VARCHAR(255),
  info TEXT,
  address VARCHAR(255),
  tid INT NOT NULL DEFAULT 0,
  flag INT NOT NULL DEFAULT 0,
  create_time VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS medicine_doctor (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  img VARCHAR(255),
  zztime VARCHAR(255),
  label VARCHAR(255),
  info TEXT,
  grsc TEXT,
  mid INT NOT NULL DEFAULT 0,
  sort INT NOT NULL DEFAULT 0,
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS guide_building (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS guide_floor (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  bid INT NOT NULL DEFAULT 0,
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS guide_label (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  fid INT NOT NULL DEFAULT 0,
  info TEXT,
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS inspect_type (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

-- 体检套餐
CREATE TABLE IF NOT EXISTS inspect (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  tid INT NOT NULL DEFAULT 0,
  name VARCHAR(128),
  price DOUBLE,
  matter TEXT,
  `explain` TEXT,
  meaning TEXT,
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

-- 导诊：部位、问诊类型与推荐科室
CREATE TABLE IF NOT EXISTS guided (
  id VARCHAR(32) NOT NULL PRIMARY KEY,
  question VARCHAR(255),
  department_name VARCHAR(64),
  department_no VARCHAR(32),
  body_area_type VARCHAR(32),
  body_area_name VARCHAR(64),
  question_type VARCHAR(32),
  question_type_name VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

INSERT IGNORE INTO guided VALUES
('1', '头痛是否伴有恶心、呕吐？', '神经内科', '1001', '1', '头部', '1', '疼痛'),
('2', '头痛是否在外伤之后出现？', '神经外科', '1002', '1', '头部', '1', '疼痛'),
('3', '是否有鼻塞、流涕、咽痛？', '耳鼻喉科', '1003', '1', '头部', '2', '其他不适'),
('4', '胸痛是否在活动后加重？', '心血管内科', '1004', '2', '胸部', '1', '疼痛'),
('5', '是否咳嗽、咳痰或发热？', '呼吸内科', '1005', '2', '胸部', '2', '其他不适'),
('6', '腹痛是否伴有腹泻？', '消化内科', '1006', '3', '腹部', '1', '疼痛');

-- 满意度调查问卷
CREATE TABLE IF NOT EXISTS questionnaire (
  type_id VARCHAR(32) NOT NULL PRIMARY KEY,
  title VARCHAR(128),
  description VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- 问卷的问题；grading 1 为第一级，pid 为关联问题的 question_id
CREATE TABLE IF NOT EXISTS questions (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  question_id VARCHAR(32),
  question_title VARCHAR(255),
  question_type VARCHAR(32),
  question_option VARCHAR(255),
  type_id VARCHAR(32),
  pid VARCHAR(32),
  grading INT NOT NULL DEFAULT 1,
  sort INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

INSERT IGNORE INTO questionnaire VALUES ('1', '门诊满意度调查', '请根据本次就诊的感受填写');

INSERT IGNORE INTO questions VALUES
(1, 'q1', '您对挂号流程是否满意？', 'radio', '非常满意,满意,一般,不满意', '1', NULL, 1, 1),
(2, 'q2', '您对医生的服务态度是否满意？', 'radio', '非常满意,满意,一般,不满意', '1', NULL, 1, 2),
(3, 'q3', '您对候诊时间是否满意？', 'radio', '非常满意,满意,一般,不满意', '1', 'q4', 1, 3),
(4, 'q4', '不满意的原因是？', 'text', NULL, '1', NULL, 2, 4),
(5, 'q5', '您的其他意见和建议', 'text', NULL, '1', NULL, 1, 5);

-- 问卷答案
CREATE TABLE IF NOT EXISTS hnwj_wqda (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  question_id VARCHAR(32),
  question_title VARCHAR(255),
  question_answer VARCHAR(1000),
  question_comment VARCHAR(1000),
  type_id INT NOT NULL DEFAULT 0,
  question_type VARCHAR(32),
  tenant_id VARCHAR(32),
  deleted TINYINT,
  updater VARCHAR(64),
  username VARCHAR(64),
  usertel VARCHAR(32),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;
