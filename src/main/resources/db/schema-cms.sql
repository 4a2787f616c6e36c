-- CMS: admins, roles, menus, hospital info, carousel, information, interface counts

CREATE TABLE IF NOT EXISTS admin_user (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  tel VARCHAR(32),
  nickname VARCHAR(64),
  password VARCHAR(64),
  rid INT NOT NULL DEFAULT 0,
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS role (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS menu (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64),
  url VARCHAR(255),
  pid INT NOT NULL DEFAULT 0,
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS role_menu (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  rid INT NOT NULL,
  mid INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS hospital_info (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(128),
  tel VARCHAR(32),
  address VARCHAR(255),
  img VARCHAR(255),
  label VARCHAR(255),
  content TEXT,
  logo VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- type 1 首页 2 体检首页
CREATE TABLE IF NOT EXISTS carousel (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(255),
  img VARCHAR(255),
  type INT NOT NULL DEFAULT 0,
  create_time VARCHAR(20),
  flag INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- type 1 健康资讯 2 就医指南 3 医院动态
CREATE TABLE IF NOT EXISTS information (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  type INT NOT NULL DEFAULT 0,
  title VARCHAR(255),
  img VARCHAR(255),
  content TEXT,
  ctime VARCHAR(20),
  flag INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- WJ 问卷, BG 报告
CREATE TABLE IF NOT EXISTS interface_count (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(32),
  interface_identification VARCHAR(32),
  ctime TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

-- first login: admin / admin123
INSERT IGNORE INTO role (id, name, flag, ctime) VALUES (1, '超级管理员', 0, '2024-01-01 00:00:00');

INSERT IGNORE INTO admin_user (id, name, tel, nickname, password, rid, flag, ctime)
VALUES (1, '管理员', '00000000000', 'admin', '0192023a7bbd73250516f069df18b500', 1, 0, '2024-01-01 00:00:00');
