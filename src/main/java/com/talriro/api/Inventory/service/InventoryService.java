/*
 * Serves inventory data in two ways: a list of all Inventory records through the injected mapper,
 * and a raw JDBC query against view_MOP_InHosFeeDetailQuery. Each call to the JDBC query opens its
 * own Oracle connection using the configured credentials and closes it before returning. Query
 * results come back as a list of string-valued maps, one map per row.
 */
package com.talriro.api.Inventory.service;

import com.talriro.api.Inventory.mapper.InventoryMapper;
import com.talriro.api.Inventory.model.Inventory;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class InventoryService extends BaseService<Inventory> {

    private static final Logger log = LoggerFactory.getLogger(InventoryService.class);

    @Autowired
    private InventoryMapper inventoryMapper;

    /**
     * Connection settings come from the inventory.url, inventory.user and inventory.password
     * properties. They are read on every call to InHosFeeDetailQuery rather than through a pool.
     */
    @Value("${inventory.url}")
    private String URL;
    @Value("${inventory.user}")
    private String USER;
    @Value("${inventory.password}")
    private String PASSWORD;

    /**
     * Returns an empty list when no row matches. Driver and SQL failures are rethrown as unchecked
     * RuntimeException, after the finally block has closed the resources.
     */
    public List<Map<String, Object>> InHosFeeDetailQuery(String hosNum, String startTime) {

        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // Loads the Oracle driver class by name, so a missing driver surfaces as
            // ClassNotFoundException.
            Class.forName("oracle.jdbc.driver.OracleDriver");
            conn = DriverManager.getConnection(URL, USER, PASSWORD);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The window runs from midnight at the start of startTime to midnight after today's
            // date on the server clock, not after startTime. startTime is expected as yyyy-MM-dd
            // because " 00:00:00" is appended to it. Called on day D with startTime set to D minus
            // 3, the window spans four days, and BETWEEN also includes rows stamped exactly at the
            // closing midnight.
            Calendar c1 = Calendar.getInstance();
            String startDateTime = startTime + " 00:00:00";
            c1.add(Calendar.DATE, 1);
            String tomorrow = sdf.format(c1.getTime());
            String tomorrowTime = tomorrow + " 00:00:00";

            String sql = "select * from view_MOP_InHosFeeDetailQuery where INHOSNUM = ?  and TrDateTime between ? and ?";
            log.info("打印sql" + sql);
            statement = conn.prepareStatement(sql);
            statement.setString(1, hosNum);
            statement.setString(2, startDateTime);
            statement.setString(3, tomorrowTime);
            rs = statement.executeQuery();
            log.info("返回结果是：" + rs);
            while (rs.next()) {
                log.info("开始处理数据");
                // Every column is read with getString, so numbers and times arrive as text and a
                // SQL NULL becomes a null entry. Map keys are the column labels spelled exactly as
                // they appear here.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("INHOSNUM", rs.getString("INHOSNUM"));
                map.put("INHOSTIMES", rs.getString("INHOSTIMES"));
                map.put("PATIENTID", rs.getString("PATIENTID"));
                map.put("ItemType", rs.getString("ItemType"));
                map.put("ItemName", rs.getString("ItemName"));
                map.put("ItemCode", rs.getString("ItemCode"));
                map.put("ItemUnit", rs.getString("ItemUnit"));
                map.put("ItemPrice", rs.getString("ItemPrice"));
                map.put("ItemCount", rs.getString("ItemCount"));
                map.put("ItemAmount", rs.getString("ItemAmount"));
                map.put("Proportion", rs.getString("Proportion"));
                map.put("AutoAmount", rs.getString("AutoAmount"));
                map.put("AccAmount", rs.getString("AccAmount"));
                map.put("AccType", rs.getString("AccType"));
                map.put("PricesCode", rs.getString("PricesCode"));
                map.put("DepartName", rs.getString("DepartName"));
                map.put("Specifications", rs.getString("Specifications"));
                map.put("TrDateTime", rs.getString("TrDateTime"));
                map.put("DoDepartCode", rs.getString("DoDepartCode"));
                map.put("DoDepartName", rs.getString("DoDepartName"));
                map.put("RCPTNO", rs.getString("RCPTNO"));
                list.add(map);
            }
            log.info("list is " + list);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // Try-with-resources closes r, then s, then c, and skips any that are still null
            // because opening failed early. Close errors are only printed, so they never replace
            // the returned list or the exception already thrown.
            try (Connection c = conn; PreparedStatement s = statement; ResultSet r = rs) {
                // 依次关闭结果集、语句和连接
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Delegates directly to the mapper, with no filtering.
     */
    public List<Inventory> getAllData() {
        return inventoryMapper.getAllData();
    }

    @Override
    public BaseMapper getMapper() {
        return null;
    }
}
