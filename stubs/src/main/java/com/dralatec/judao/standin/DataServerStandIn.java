package com.dralatec.judao.standin;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * Stand-in for the data server that implements the @Remotable entity services over its database.
 * One instance serves one service interface over one table of an H2 database, through JDBC. It
 * serves only the members that the project calls: insert, insertList, update, updateList, delete,
 * deleteList, getObjectById, getObjectsByIds, getIdsByDynamicCondition, getObjectByDynamicCondition
 * and the finders named get...Id[By...And...] (one id), get...Ids[By...And...] (a page of ids,
 * ordered by the key) and count...Ids[By...And...]; any other member, fakeDelete among them, throws
 * UnsupportedOperationException. A model property is the column of the same name in snake case.
 */
public class DataServerStandIn implements InvocationHandler {

    private static final Pattern FINDER = Pattern.compile("(get|count)\\w+?(Ids?)(?:By(\\w+))?");

    private final JdbcTemplate jdbc;
    private final String table;
    private final String key;
    private final Class<?> model;

    private DataServerStandIn(DataSource dataSource, String table, String key, Class<?> model) {
        this.jdbc = new JdbcTemplate(dataSource);
        this.table = table;
        this.key = key;
        this.model = model;
    }

    /**
     * Serves the service interface over the table, whose key column is key.
     */
    public static Object serve(Class<?> service, DataSource dataSource, String table, String key)
            throws NoSuchMethodException {
        Class<?> model = service.getMethod("getObjectById", Long.class).getReturnType();
        return Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new DataServerStandIn(dataSource, table, key, model));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        switch (name) {
            case "insert":
                return insert(args[0]);
            case "insertList":
                for (Object object : (List<?>) args[0]) {
                    insert(object);
                }
                return args[0];
            case "delete":
                return delete((Long) args[0]);
            case "deleteList":
                for (Object id : (List<?>) args[1]) {
                    delete((Long) id);
                }
                return null;
            case "update":
                return update(args[0]);
            case "updateList":
                boolean updated = true;
                for (Object object : (List<?>) args[0]) {
                    updated &= update(object);
                }
                return updated;
            case "getObjectById":
                return getObjectById((Long) args[0]);
            case "getObjectsByIds":
                // One object per requested id, in the requested order, repeats included.
                List<Object> objects = new ArrayList<>();
                for (Object id : (List<?>) args[0]) {
                    objects.add(getObjectById((Long) id));
                }
                return objects;
            case "getIdsByDynamicCondition":
                return getByDynamicCondition((Map<?, ?>) args[1], (Integer) args[2],
                        (Integer) args[3], Long.class);
            case "getObjectByDynamicCondition":
                List<Object> values = getByDynamicCondition((Map<?, ?>) args[1], (Integer) args[2],
                        (Integer) args[3], Object.class);
                return values.isEmpty() ? null : values.get(0);
            default:
                Matcher finder = FINDER.matcher(name);
                if (finder.matches()) {
                    return find(finder.group(1), finder.group(2),
                            finder.group(3) == null ? new String[0] : finder.group(3).split("And"), args);
                }
                throw new UnsupportedOperationException(method.getName() + " is not served by the stand-in");
        }
    }

    private Long insert(Object object) {
        BeanWrapper bean = new BeanWrapperImpl(object);
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> column : columns(bean).entrySet()) {
            if (column.getValue() != null) {
                row.put(column.getKey(), column.getValue());
            }
        }
        Number id = new SimpleJdbcInsert(jdbc).withTableName(table)
                .usingColumns(row.keySet().toArray(new String[0]))
                .usingGeneratedKeyColumns(key).executeAndReturnKey(row);
        bean.setPropertyValue(JdbcUtils.convertUnderscoreNameToPropertyName(key), id.longValue());
        return id.longValue();
    }

    private boolean update(Object object) {
        BeanWrapper bean = new BeanWrapperImpl(object);
        Map<String, Object> row = columns(bean);
        Object id = row.remove(key);
        List<String> sets = new ArrayList<>();
        for (String column : row.keySet()) {
            sets.add(column + " = ?");
        }
        List<Object> values = new ArrayList<>(row.values());
        values.add(id);
        return jdbc.update("update " + table + " set " + String.join(", ", sets) + " where " + key + " = ?",
                values.toArray()) == 1;
    }

    private boolean delete(Long id) {
        return jdbc.update("delete from " + table + " where " + key + " = ?", id) == 1;
    }

    private Object getObjectById(Long id) {
        List<?> found = jdbc.query("select * from " + table + " where " + key + " = ?",
                new BeanPropertyRowMapper<>(model), id);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Reads a condition map as DynamicUtil builds it: a key is a column, optionally followed by
     * '&' and an operator; a plain key is equality. An "in" value is the given SQL list, any other
     * value is bound as a parameter. "@query" is the selected expression (the key column when
     * absent), "@order" the ordering and "@table" the table. Object as the type takes each value as
     * it is.
     */
    private <T> List<T> getByDynamicCondition(Map<?, ?> conditions, Integer start, Integer limit,
            Class<T> type) {
        String query = key;
        String order = null;
        String from = table;
        List<String> where = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<?, ?> condition : conditions.entrySet()) {
            String name = condition.getKey().toString().trim();
            Object value = condition.getValue();
            if (name.equals("@query")) {
                query = value.toString();
            } else if (name.equals("@order")) {
                order = value.toString();
            } else if (name.equals("@table")) {
                from = value.toString();
            } else {
                String[] parts = name.split("&");
                String operator = parts.length > 1 ? parts[1].trim() : "=";
                if (operator.equalsIgnoreCase("in")) {
                    where.add(parts[0].trim() + " in " + value);
                } else {
                    where.add(parts[0].trim() + " " + operator + " ?");
                    values.add(value);
                }
            }
        }
        String sql = "select " + query + " from " + from
                + (where.isEmpty() ? "" : " where " + String.join(" and ", where))
                + (order == null ? "" : " order by " + order) + " limit ? offset ?";
        values.add(limit);
        values.add(start);
        return jdbc.query(sql, new SingleColumnRowMapper<>(type), values.toArray());
    }

    /**
     * A finder, read as a condition map: the arguments are the named properties' values, then, for
     * a page of ids, the start and the limit.
     */
    private Object find(String verb, String ids, String[] properties, Object[] args) {
        Map<String, Object> conditions = new LinkedHashMap<>();
        for (int i = 0; i < properties.length; i++) {
            conditions.put(column(properties[i]), args[i]);
        }
        if (verb.equals("count")) {
            conditions.put("@query", "count(*)");
            return getByDynamicCondition(conditions, 0, 1, Integer.class).get(0);
        }
        if (ids.equals("Ids")) {
            conditions.put("@order", key);
            return getByDynamicCondition(conditions, (Integer) args[properties.length],
                    (Integer) args[properties.length + 1], Long.class);
        }
        List<Long> found = getByDynamicCondition(conditions, 0, 1, Long.class);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Map<String, Object> columns(BeanWrapper bean) {
        Map<String, Object> columns = new LinkedHashMap<>();
        for (PropertyDescriptor property : bean.getPropertyDescriptors()) {
            if (property.getReadMethod() != null && !property.getName().equals("class")) {
                columns.put(column(property.getName()), bean.getPropertyValue(property.getName()));
            }
        }
        return columns;
    }

    private static String column(String property) {
        return property.replaceAll("(?<=.)([A-Z])", "_$1").toLowerCase();
    }
}
