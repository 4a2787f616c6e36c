-- 预约挂号 (h5/reserve ReserveVo, api/app ReserveInfo)
-- app_flag 'N' 未支付, 'Y' 已支付; app_status 0 正常, 1 已退号, 2 已取消
CREATE TABLE IF NOT EXISTS HTUserReserve (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL,
  card_id INT DEFAULT NULL,
  reptnum VARCHAR(32) DEFAULT NULL,
  name VARCHAR(64) DEFAULT NULL,
  ksmc VARCHAR(64) DEFAULT NULL,
  ysmc VARCHAR(64) DEFAULT NULL,
  subhospitalid VARCHAR(32) DEFAULT NULL,
  locktype INT DEFAULT NULL,
  hisorderno VARCHAR(64) DEFAULT NULL,
  scheduleid VARCHAR(64) DEFAULT NULL,
  doctorcode VARCHAR(32) DEFAULT NULL,
  departcode VARCHAR(32) DEFAULT NULL,
  partimeid VARCHAR(32) DEFAULT NULL,
  locktime VARCHAR(32) DEFAULT NULL,
  patientid VARCHAR(32) DEFAULT NULL,
  mobile VARCHAR(32) DEFAULT NULL,
  serialno VARCHAR(64) DEFAULT NULL,
  location VARCHAR(128) DEFAULT NULL,
  ticketno VARCHAR(32) DEFAULT NULL,
  orderno VARCHAR(64) DEFAULT NULL,
  timeinterval VARCHAR(32) DEFAULT NULL,
  registerdate VARCHAR(32) DEFAULT NULL,
  clinicfee DECIMAL(10,2) DEFAULT NULL,
  registrationfee DECIMAL(10,2) DEFAULT NULL,
  paynature INT DEFAULT NULL,
  paytype VARCHAR(16) DEFAULT NULL,
  powertranid VARCHAR(64) DEFAULT NULL,
  powertrancard VARCHAR(64) DEFAULT NULL,
  terminalid VARCHAR(32) DEFAULT NULL,
  zfamount DECIMAL(10,2) DEFAULT NULL,
  ybzhamount DECIMAL(10,2) DEFAULT NULL,
  ybtcamount DECIMAL(10,2) DEFAULT NULL,
  yboutmsg VARCHAR(512) DEFAULT NULL,
  hisopernum VARCHAR(32) DEFAULT NULL,
  referno VARCHAR(64) DEFAULT NULL,
  app_flag VARCHAR(2) DEFAULT 'N',
  app_status INT DEFAULT 0,
  app_type INT DEFAULT 0,
  ctime DATETIME DEFAULT CURRENT_TIMESTAMP,
  utime DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

-- 预约须知
CREATE TABLE IF NOT EXISTS HTReservePresent (
  id INT NOT NULL AUTO_INCREMENT,
  title VARCHAR(128) DEFAULT '',
  content TEXT,
  ctime VARCHAR(19) DEFAULT '',
  PRIMARY KEY (id)
) DEFAULT CHARSET=utf8mb4;

INSERT IGNORE INTO HTReservePresent (id, title, content, ctime)
VALUES (1, '预约须知', '请按预约时段到诊室候诊；未支付的预约 15 分钟后失效；已支付的挂号可在就诊前退号。', '2024-01-01 00:00:00');
