/*
 * Holds one survey's answers and a member id, turns them into an energy figure labeled kcal, and
 * copies them to and from SQLite on top of the DbJsonModel base fields.
 */
package me.garsavio.ehr.tool.diets;

import android.content.ContentValues;
import android.database.Cursor;
import me.garsavio.model.database.DbJsonModel;

public class SurveyRecord extends DbJsonModel {
    public int member = -1;

    public int answer0;
    public int answer1;
    public int answer2;
    public int answer3;
    public int answer4 = 1;
    public int answer5 = 1;
    public float answer6;

    /**
     * Example: answers 2, 1, 0, 1, answer4 = 1, answer5 = 2, answer6 = 0.5 give 100 + 30 + 0 − 25
     * + 0 = 105, times 1.1 = 115.5, plus 128 = 243.5.
     */
    public float getValue() {
        float v = 0f;
        v += answer0 * 50;
        v += answer1 * 30;

        v += answer2 * 30;
        v += answer3 * -25;

        // answer4 starts at 1, which adds nothing here; each step above 1 subtracts 100.
        v += (answer4 - 1) * -100;
        if (answer5 == 0) {
            v *= 0.9f;
        } else if (2 == answer5) {
            v *= 1.1f;
        }
        // Added after the answer5 scaling, so this term is never multiplied by 0.9 or 1.1.
        v += answer6 * 256;
        return v;
    }

    public String getUnitText() {
        return "kcal";
    }

    public String getValueText() {
        return String.format("%.1f", getValue());
    }

    @Override
    public void readFromSQLite(Cursor cursor) {
        super.readFromSQLite(cursor);

        // Columns are read by position, so the query must return member and then answer0 to
        // answer6 at indices 0 to 7.
        member = cursor.getInt(0);
        answer0 = cursor.getInt(1);
        answer1 = cursor.getInt(2);
        answer2 = cursor.getInt(3);
        answer3 = cursor.getInt(4);
        answer4 = cursor.getInt(5);
        answer5 = cursor.getInt(6);
        answer6 = cursor.getFloat(7);
    }

    @Override
    public ContentValues writeToSQLite() {
        ContentValues values = super.writeToSQLite();

        values.put("member", member);
        values.put("answer0", answer0);
        values.put("answer1", answer1);
        values.put("answer2", answer2);
        values.put("answer3", answer3);
        values.put("answer4", answer4);
        values.put("answer5", answer5);
        values.put("answer6", answer6);

        return values;
    }
}
