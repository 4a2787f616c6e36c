-- Stand-in for the HIS Oracle view of inpatient fee details (database his_view), for local runs and tests:
-- mysql -utalriro -ptalriro < stubs/his_view.sql
CREATE DATABASE IF NOT EXISTS his_view DEFAULT CHARACTER SET utf8mb4;
USE his_view;

CREATE TABLE IF NOT EXISTS view_MOP_InHosFeeDetailQuery (
  RCPTNO varchar(32) NOT NULL PRIMARY KEY,
  INHOSNUM varchar(32) NOT NULL,
  INHOSTIMES varchar(8),
  PATIENTID varchar(32),
  ItemType varchar(32),
  ItemName varchar(100),
  ItemCode varchar(32),
  ItemUnit varchar(16),
  ItemPrice varchar(16),
  ItemCount varchar(16),
  ItemAmount varchar(16),
  Proportion varchar(16),
  AutoAmount varchar(16),
  AccAmount varchar(16),
  AccType varchar(16),
  PricesCode varchar(32),
  DepartName varchar(64),
  Specifications varchar(64),
  TrDateTime datetime,
  DoDepartCode varchar(32),
  DoDepartName varchar(64)
);

-- a stay of patient 100001 (in-hospital number ZY0001) with fees of today and yesterday
INSERT IGNORE INTO view_MOP_InHosFeeDetailQuery VALUES
('R0001', 'ZY0001', '1', '100001', '床位费', '普通病房床位费', 'C001', '日', '50.00', '1', '50.00', '1', '0.00', '50.00', '自费', 'P001', '内科病区', '三人间', CURDATE() - INTERVAL 1 DAY + INTERVAL 8 HOUR, '10101', '内科'),
('R0002', 'ZY0001', '1', '100001', '西药费', '阿莫西林胶囊', 'Y0001', '盒', '12.50', '2', '25.00', '1', '0.00', '25.00', '自费', 'P002', '内科病区', '0.25g*24粒', CURDATE() + INTERVAL 9 HOUR, '10101', '内科'),
('R0003', 'ZY0001', '1', '100001', '检查费', '血常规', 'J0002', '次', '20.00', '1', '20.00', '1', '0.00', '20.00', '自费', 'P003', '检验科', '', CURDATE() + INTERVAL 10 HOUR, '10203', '检验科'),
('R0004', 'ZY0002', '1', '100002', '护理费', '二级护理', 'H001', '日', '15.00', '1', '15.00', '1', '0.00', '15.00', '自费', 'P004', '外科病区', '', CURDATE() + INTERVAL 8 HOUR, '10102', '外科');
