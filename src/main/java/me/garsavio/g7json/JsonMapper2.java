/*
 * Converts between org.json values and annotated Java objects by reflection, in both directions.
 * J2O walks a JSONObject's keys, matches each to a field through the keys listed in its JSONDict
 * annotation, converts the value with JSON2Obj and writes it into the bean; JSON2Obj recurses back
 * into J2O for nested objects and lists. O2J goes the other way, reading each annotated field and
 * turning it into JSON through Obj2JSON, which recurses into O2J for nested beans. The only shared
 * state is the static primitive-to-wrapper table, which is filled once and then only read.
 */
package me.garsavio.g7json;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TODO: 暂时不支持转换Java primary 数组
 */
@Deprecated
public final class JsonMapper2 {

    /*
     * 将Java中的基本类型映射为相应的Class
     * 
     * int --> Integer
     * bool --> Boolean
     * long --> Long
     * double --> Double
     */
    private static Map<Class<?>, Class<?>> sJavaPrimary2ClassMap = new HashMap<Class<?>, Class<?>>();
    static {
        // Only int, boolean, long and double are mapped; any other type is returned unchanged by
        // mapJavaPrimaryToClass.
        sJavaPrimary2ClassMap.put(Integer.TYPE, Integer.class);
        sJavaPrimary2ClassMap.put(Boolean.TYPE, Boolean.class);
        sJavaPrimary2ClassMap.put(Long.TYPE, Long.class);
        sJavaPrimary2ClassMap.put(Double.TYPE, Double.class);
    }

    /**
     * Builds a list from an array: primitive values are kept as they are, each JSONObject becomes
     * a new clz filled by the bean overload, and a nested array becomes a nested list of the same
     * clz. Other values, such as JSONObject.NULL, are skipped, and an element whose conversion
     * throws is logged and left out, so the result can be shorter than the array.
     */
    public static List J2O(JSONArray array, Class clz) {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            try {
                Object v = array.get(i);
                if (isJSONPrimary(v.getClass())) {
                    list.add(v);
                } else {
                    if (v instanceof JSONObject) {
                        // clz needs an accessible no-arg constructor, or the element is dropped
                        // here.
                        list.add(J2O((JSONObject) v, clz.newInstance()));
                    } else if (v instanceof JSONArray) {
                        list.add(J2O((JSONArray) v, clz));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Fills bean in place and returns the same instance; fields without a JSONDict annotation are
     * never touched.
     */
    public static Object J2O(JSONObject o, Object bean) {
        Map<String, Field> keyFieldMap = new HashMap<String, Field>();
        for (Field field : ReflectUtils2.getFields(bean.getClass(), false)) {
            JSONDict jsonDictAnno = field.getAnnotation(JSONDict.class);
            if (jsonDictAnno != null && jsonDictAnno.key() != null) {
                // One field may list several keys, so several map entries can point to it; if two
                // fields share a key, the one visited later replaces the earlier.
                for (String key : jsonDictAnno.key()) {
                    keyFieldMap.put(key, field);
                }
            }
        }

        @SuppressWarnings("unchecked")
        Iterator<String> keyIterator = o.keys();

        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            Field f = keyFieldMap.get(key);
            // A key that matches no field is ignored; opt is used so an explicit JSON null still
            // reaches JSON2Obj and gets the default value.
            Object jo = o.opt(key);
            if (f != null) {
                // recursively create object
                JSONDict jsonDictAnno = f.getAnnotation(JSONDict.class);
                Object newObject = JSON2Obj(f, jo, jsonDictAnno.defValue());
                // A null result leaves the field's current value in place instead of clearing it.
                if (newObject != null) {
                    ReflectUtils2.setFiledValueIgnoreException(bean, f.getName(), newObject);
                }
            }
        }
        // Fields whose keys are all absent from the JSON still receive their default value.
        for (Field f : new HashSet<Field>(keyFieldMap.values())) {
            JSONDict jsonDictAnno = f.getAnnotation(JSONDict.class);
            boolean present = false;
            for (String key : jsonDictAnno.key()) {
                // Any one of the field's keys being present counts as present, even if its value
                // was null; that case was already handled in the first loop.
                present |= o.has(key);
            }
            if (!present) {
                Object defObject = JSON2Obj(f, null, jsonDictAnno.defValue());
                if (defObject != null) {
                    ReflectUtils2.setFiledValueIgnoreException(bean, f.getName(), defObject);
                }
            }
        }
        return bean;
    }

    /**
     * Only fields with at least one annotation key are written, each under its first key; a field
     * whose value converts to null is left out of the result.
     */
    public static JSONObject O2J(Object bean) {
        JSONObject o = new JSONObject();

        for (Field field : ReflectUtils2.getFields(bean.getClass())) {
            JSONDict jsonDictAnn = field.getAnnotation(JSONDict.class);
            if (jsonDictAnn == null || jsonDictAnn.key() == null || jsonDictAnn.key().length == 0) {
                continue;
            }

            try {
                Object valObj = ReflectUtils2.getFieldValue(bean, field.getName());
                Object jo = Obj2JSON(valObj);
                if (jo != null) {
                    // put throws JSONException for values it rejects, for example a non-finite
                    // double; that field is logged and skipped.
                    o.put(jsonDictAnn.key()[0], jo);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return o;
    }

    /**
     * Lists become JSONArrays with null elements dropped, so a list [1, null, "a"] gives [1,"a"];
     * any other non-primitive object that is not a Class is treated as a bean and passed to O2J.
     */
    protected static Object Obj2JSON(Object valObj) {
        Object jo = null;
        if (valObj == null) {
            jo = null;
        } else if (valObj instanceof List) {
            JSONArray ja = new JSONArray();
            for (Object v : ((List<?>) valObj)) {
                Object o = Obj2JSON(v);
                if (o != null) {
                    ja.put(o);
                }
            }
            jo = ja;
        } else {
            if (isJSONPrimary(valObj.getClass())) {
                jo = valObj;
            } else {
                if (valObj instanceof Class) {
                    // Class values are written by name, which is the form JSON2Obj reads back
                    // through classFor.
                    jo = ((Class<?>) valObj).getName();
                } else {
                    jo = O2J(valObj);
                }
            }
        }
        return jo;
    }

    /**
     * 根据 JSON 数据递归地创建一个对象
     * 
     * @param field
     *            该JSON数据对应的字段标识
     * @param o
     *            JSON数据
     * @param defValue
     *            JSON数据为空的时候使用的默认值，是可选参数，不想要默认值的话就传 @null
     * @return 创建的对象
     */
    protected static Object JSON2Obj(Field field, Object o, String defValue) {
        // 创建后的对象
        Object instance = null;
        // 字段的类型
        Class<?> fieldCls = field.getType();
        // 判断JSON是否有效
        if (o == null || o == JSONObject.NULL) {
            // 无效的 JSON ，使用默认值
            if (!TextUtils.isEmpty(defValue)) {
                // Example: defValue "5" on an int field maps int to Integer and calls
                // Integer.valueOf("5"), giving 5. A type without a static valueOf(String) leaves
                // instance null, so the field is not set.
                try {
                    Class<?> cls = mapJavaPrimaryToClass(fieldCls);
                    if (cls.equals(String.class)) {
                        // 如果是字符串类型，不需要再 valueOf，直接使用
                        instance = defValue;
                    } else {
                        // 将字符串值转换为对应类型，采用该类型的 valueOf 方法
                        instance = ReflectUtils2.invokeStaticMethod(cls, "valueOf", new Class[] {
                            String.class
                        }, new Object[] {
                            defValue
                        });
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } else if (Class.class.isAssignableFrom(field.getType())) {
            // 优先考虑是不是 Class
            if (o instanceof String) {
                // 只支持字符串形式的名字
                instance = ReflectUtils2.classFor((String) o);
            }
        } else if (isJSONPrimary(o.getClass())) {
            // 字符串类型直接作为返回值
            if (field.getType().equals(String.class)) {
                // A JSON number goes into a String field as its text, e.g. 42 becomes "42".
                instance = o.toString();
            } else {
                // 判断 o 的类型，如果为字符串类型，说明需要尝试转换
                if (o.getClass().equals(String.class)) {
                    // 针对可转换的类型，将字符串类型的 o 转换回数值
                    Class<?> cls = mapJavaPrimaryToClass(field.getType());
                    try {
                        // Example: the JSON string "42" on a long field calls Long.valueOf("42");
                        // a string that does not parse makes valueOf throw, which arrives here as
                        // InvocationTargetException and leaves the result null.
                        instance = ReflectUtils2.invokeStaticMethod(cls, "valueOf", new Class[] {
                            String.class
                        }, new Object[] {
                            o
                        });
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 否则直接作为对象返回
                    instance = o;
                }
            }
        } else if (o instanceof JSONObject) {
            // A JsonParsable field type builds itself from the object; its no-arg instance only
            // serves to call fromJSONObject, whose return value is what gets stored.
            if (JsonParsable.class.isAssignableFrom(fieldCls)) {
                try {
                    JsonParsable jParsable = (JsonParsable) fieldCls.newInstance();
                    instance = jParsable.fromJSONObject((JSONObject) o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Any other field type is treated as a bean and needs an accessible no-arg
                    // constructor.
                    instance = J2O((JSONObject) o, fieldCls.newInstance());
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } else if (o instanceof JSONArray) {
            Class<?> fc = field.getType();
            // Only fields declared exactly as List or ArrayList are converted element by element;
            // any other declared type gets the JSONArray unchanged.
            if (fc.equals(List.class) || fc.equals(ArrayList.class)) {
                // 目前暂时不支持 Java 基本类型的 JSON 解析
                try {
                    // Example: for List<List<Foo>> this gives Foo, and J2O keeps Foo for the
                    // nested arrays. A raw List field yields List itself, and a wildcard or type
                    // variable yields null, which keeps the raw JSONArray.
                    Class<?> actualCls = getActualClass(field);
                    if (actualCls == null) {
                        instance = o;
                    } else {
                        instance = J2O((JSONArray) o, actualCls);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // 直接返回 JSONArray
                // TODO: 暂时不支持转换 Java 基本类型的数组
                instance = o;
            }
        }

        return instance;
    }

    /**
     * Both the wrapper classes and the primitive TYPE classes are accepted, so the check works for
     * a value's runtime class as well as for a declared field type.
     */
    protected static boolean isJSONPrimary(Class<?> cls) {
        return (cls.equals(Integer.class) || cls.equals(Double.class) || cls.equals(String.class)
                || cls.equals(Long.class) || cls.equals(Boolean.class) || cls.equals(Integer.TYPE)
                || cls.equals(Double.TYPE) || cls.equals(Long.TYPE) || cls.equals(Boolean.TYPE));
    }

    /**
     * o must not be null; objects that are neither JSONableObject nor primitive give null.
     */
    protected static Object memberToJSON(Object o) {
        Object jo = null;
        Class<?> cls = o.getClass();
        if (JSONableObject.class.isAssignableFrom(cls)) {
            JSONableObject jsonObj = (JSONableObject) o;
            jo = jsonObj.toJSONObject();
        } else if (isJSONPrimary(cls)) {
            jo = o;
        } else {
            jo = null;
        }
        return jo;
    }

    /**
     * Lets valueOf be looked up on the wrapper, since primitive TYPE classes have no methods of
     * their own.
     */
    protected static Class<?> mapJavaPrimaryToClass(Class<?> jpCls) {
        Class<?> cls = sJavaPrimary2ClassMap.get(jpCls);
        if (cls == null) {
            return jpCls;
        } else {
            return cls;
        }
    }

    /**
     * True only for the four primitives held in the table; their wrapper classes give false.
     */
    protected static boolean isJavaPrimary(Class<?> cls) {
        if (sJavaPrimary2ClassMap.get(cls) != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null jsonObj gives null; otherwise cls must have an accessible no-arg constructor and
     * implement JSONableObject, and the value returned by fromJSONObject is the result.
     */
    protected static Object classObjectFromJSONObject(Class<?> cls, JSONObject jsonObj) {
        Object object = null;
        if (jsonObj != null) {
            try {
                JSONableObject jsonableObjInst = (JSONableObject) cls.newInstance();
                object = jsonableObjInst.fromJSONObject(jsonObj);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * 从JSONArray中创建出ArrayList<cls>对应的对象
     */
    protected static List<?> listObjectFromJSONArray(Class<?> cls, JSONArray jsonArray) {
        // A null array gives null; otherwise cls needs an accessible no-arg constructor and must
        // be a List implementation.
        List<Object> list = null;
        if (jsonArray != null) {
            try {
                list = (List<Object>) cls.newInstance();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonArray.opt(i);
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * 根据filed返回泛型对应的类参数
     * 
     * @param field
     * @return 标准类参数
     */
    private static Class<?> getActualClass(Field field) {
        if (field == null) {
            return null;
        }
        Type type = field.getGenericType();
        // Takes the first type argument at each level, so Map<String, Foo> resolves to String
        // rather than Foo.
        while (type != null && type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        return null;
    }

}
