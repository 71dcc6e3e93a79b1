/*
 * Tests JsonMapper.j2o and o2j on plain classes, and fromJSONObject and toJSONObject on
 * JSONableObject subclasses. The fixtures cover a private field in a superclass, a field with two
 * key aliases, a numeric string read into an int, a list, and a nested JSONableObject.
 */
package me.garsavio.g7json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import me.garsavio.g7json.annotation.JSONDict;

/**
 * JSONDict fields, including inherited and private ones, are filled from JSON and written back.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {

    public static class Base {
        @JSONDict(key = {"id"})
        private String mId;

        String getId() {
            return mId;
        }
    }

    public static class Doctor extends Base {
        /**
         * Either key fills the field; the test's input uses the second one, doctor_name.
         */
        @JSONDict(key = {"name", "doctor_name"})
        public String name;
        @JSONDict(key = {"age"})
        public int age;
        @JSONDict(key = {"tags"})
        public List<String> tags;
    }

    public static class Clinic extends JSONableObject {
        @JSONDict(key = {"clinic_no"})
        public int clinicNo;
        @JSONDict(key = {"title"})
        public String title;
        @JSONDict(key = {"chief"})
        public Chief chief;
    }

    public static class Chief extends JSONableObject {
        @JSONDict(key = {"name"})
        public String name;
    }

    @Test
    public void jsonMapperFillsInheritedAndAliasedFields() throws Exception {
        // age arrives as the string 40 and still lands in the int field.
        JSONObject json = new JSONObject("{\"id\":\"d1\",\"doctor_name\":\"Wang\",\"age\":\"40\",\"tags\":[\"a\",\"b\"]}");
        Doctor doctor = (Doctor) JsonMapper.j2o(json, Doctor.class);
        assertEquals("d1", doctor.getId());
        assertEquals("Wang", doctor.name);
        assertEquals(40, doctor.age);
        assertEquals(2, doctor.tags.size());

        JSONObject back = (JSONObject) JsonMapper.o2j(doctor);
        // When written back, the aliased field uses its first key, name, even though it was read
        // from doctor_name.
        assertEquals("Wang", back.getString("name"));
        assertEquals("d1", back.getString("id"));
    }

    @Test
    public void jsonableObjectFillsNestedObjectsAndSkipsBadNumbers() throws Exception {
        Clinic clinic = (Clinic) new Clinic().fromJSONObject(
                new JSONObject("{\"clinic_no\":\"12\",\"title\":\"Eye\",\"chief\":{\"name\":\"Zhao\"}}"));
        assertEquals(12, clinic.clinicNo);
        assertEquals("Eye", clinic.title);
        assertEquals("Zhao", clinic.chief.name);
        assertEquals("Zhao", clinic.toJSONObject().getJSONObject("chief").getString("name"));

        // A non-numeric clinic_no leaves the int at 0 rather than failing the whole parse.
        Clinic wrong = (Clinic) new Clinic().fromJSONObject(new JSONObject("{\"clinic_no\":\"x\"}"));
        assertEquals(0, wrong.clinicNo);
        // title is absent from this input, so it stays null.
        assertNull(wrong.title);
    }
}
