-- 患者用户 (h5/user)
CREATE TABLE IF NOT EXISTS HTUser (
  id INT NOT NULL AUTO_INCREMENT,
  `user` VARCHAR(64) NOT NULL DEFAULT '',
  password VARCHAR(64) NOT NULL DEFAULT '',
  name VARCHAR(64) DEFAULT '',
  phone VARCHAR(32) DEFAULT '',
  sex VARCHAR(8) DEFAULT '',
  city VARCHAR(64) DEFAULT '',
  country VARCHAR(64) DEFAULT '',
  province VARCHAR(64) DEFAULT '',
  head_url VARCHAR(512) DEFAULT '',
  openid VARCHAR(64) DEFAULT '',
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(19) DEFAULT '',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

-- 登录令牌，每个用户一个
CREATE TABLE IF NOT EXISTS HTUserToken (
  user_id INT NOT NULL,
  token VARCHAR(64) NOT NULL,
  ctime VARCHAR(19) DEFAULT '',
  PRIMARY KEY (user_id)
) DEFAULT CHARSET=utf8mb4;

-- 就诊卡 (UserCard); is_yes '0' 默认卡, '1' 非默认
CREATE TABLE IF NOT EXISTS HTUserCard (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL,
  id_no VARCHAR(32) DEFAULT '',
  name VARCHAR(64) DEFAULT '',
  phone VARCHAR(32) DEFAULT '',
  card_no VARCHAR(32) DEFAULT '',
  card_type VARCHAR(16) DEFAULT '',
  patient_id VARCHAR(32) DEFAULT '',
  is_yes VARCHAR(2) DEFAULT '1',
  identity VARCHAR(32) DEFAULT '',
  status VARCHAR(16) DEFAULT '',
  total_fee VARCHAR(32) DEFAULT '',
  healthcode VARCHAR(128) DEFAULT '',
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(19) DEFAULT '',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

-- 消息中心; status '1' 未读, '0' 已读
CREATE TABLE IF NOT EXISTS HTMessageCenter (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL,
  type INT DEFAULT 0,
  title VARCHAR(128) DEFAULT '',
  content VARCHAR(1024) DEFAULT '',
  status VARCHAR(2) DEFAULT '1',
  ctime VARCHAR(19) DEFAULT '',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

-- 用户咨询
CREATE TABLE IF NOT EXISTS HTUserConsult (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL,
  doctor_id INT DEFAULT 0,
  doctor_name VARCHAR(64) DEFAULT '',
  content VARCHAR(2048) DEFAULT '',
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(19) DEFAULT '',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

-- 用户评价
CREATE TABLE IF NOT EXISTS HTUserAssess (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL,
  doctor_id INT DEFAULT 0,
  doctor_name VARCHAR(64) DEFAULT '',
  score INT DEFAULT 0,
  content VARCHAR(2048) DEFAULT '',
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(19) DEFAULT '',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

-- 关注 (api/concern): 用户关注的患者; isdelete '0' 有效, '1' 已取消
CREATE TABLE IF NOT EXISTS concern (
  id INT NOT NULL AUTO_INCREMENT,
  user_id VARCHAR(32) NOT NULL,
  patient_id VARCHAR(32) NOT NULL,
  ctime VARCHAR(19) DEFAULT '',
  utime VARCHAR(19) DEFAULT '',
  isdelete VARCHAR(2) DEFAULT '0',
  PRIMARY KEY (id),
  UNIQUE KEY uk_user_patient (user_id, patient_id)
) DEFAULT CHARSET=utf8mb4;
