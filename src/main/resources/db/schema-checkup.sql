-- 体检预约; state 0 待支付 1 已支付 2 已完成 3 已退款
CREATE TABLE IF NOT EXISTS inspect_subscribe (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  uid INT NOT NULL DEFAULT 0,
  name VARCHAR(64) DEFAULT '',
  card VARCHAR(32) DEFAULT '',
  tel VARCHAR(32) DEFAULT '',
  patient_id VARCHAR(32) DEFAULT '',
  iid INT NOT NULL DEFAULT 0,
  iname VARCHAR(128) DEFAULT '',
  price DOUBLE DEFAULT 0,
  money DOUBLE DEFAULT 0,
  matter TEXT,
  `explain` TEXT,
  meaning TEXT,
  yytime VARCHAR(20) DEFAULT '',
  isap VARCHAR(16) DEFAULT '',
  out_trade_no VARCHAR(64) DEFAULT '',
  state INT NOT NULL DEFAULT 0,
  ino VARCHAR(64) DEFAULT '',
  flag INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20) DEFAULT '',
  successtime VARCHAR(20) DEFAULT '',
  wctime VARCHAR(20) DEFAULT '',
  qxtime VARCHAR(20) DEFAULT '',
  bgtime VARCHAR(20) DEFAULT ''
) DEFAULT CHARSET = utf8mb4;

-- 账单; type 1 支付 2 退款
CREATE TABLE IF NOT EXISTS bill (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  uid INT NOT NULL DEFAULT 0,
  money DOUBLE DEFAULT 0,
  name VARCHAR(128) DEFAULT '',
  out_trade_no VARCHAR(64) DEFAULT '',
  type INT NOT NULL DEFAULT 0,
  ctime VARCHAR(20) DEFAULT ''
) DEFAULT CHARSET = utf8mb4;
