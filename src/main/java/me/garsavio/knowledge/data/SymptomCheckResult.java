/*
 * Parses a symptom-check response into four lists: similar problems, other symptom strings,
 * possible diseases and related doctors. The constructor creates all four lists and they are never
 * reassigned, so the getters never return null. A response missing an array leaves that list
 * empty. fromJSONObject reads each array in turn and appends one element per entry.
 */
package me.garsavio.knowledge.data;

import java.util.ArrayList;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.g7json.JsonParsable;
import me.garsavio.search.model.data.SearchResultProblem;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SymptomCheckResult
  implements JsonParsable
{
  private ArrayList<DoctorInfo> mDoctorList;
  private ArrayList<PossibleDisease> mDiseases;
  private ArrayList<SearchResultProblem> mProblemsList;
  private ArrayList<String> mOtherSymptoms;

  public final ArrayList<SearchResultProblem> getProblemsList()
  {
    return this.mProblemsList;
  }

  public final ArrayList<String> getOtherSymptoms()
  {
    return this.mOtherSymptoms;
  }

  public final ArrayList<DoctorInfo> getDoctorList()
  {
    return this.mDoctorList;
  }

  public final ArrayList<PossibleDisease> getDiseases()
  {
    return this.mDiseases;
  }

  public SymptomCheckResult()
  {
    this.mProblemsList = new ArrayList();
    this.mOtherSymptoms = new ArrayList();
    this.mDiseases = new ArrayList();
    this.mDoctorList = new ArrayList();
  }

  /**
   * Appends without clearing, so parsing two responses into the same instance combines their
   * entries.
   */
  @Override
  public final Object fromJSONObject(JSONObject jsonObject)
  {
    JSONArray jsonArr = jsonObject.optJSONArray("similar_problems");
    int i;
    SearchResultProblem problem;
    JSONArray arr;
    PossibleDisease disease;
    if (jsonArr != null)
    {
      i = 0;
      while (i < jsonArr.length())
      {
        // Problems go through JsonMapper.j2o, while diseases and doctors are filled by calling
        // fromJSONObject on a fresh instance.
        problem = (SearchResultProblem)JsonMapper.j2o(jsonArr.optJSONObject(i), SearchResultProblem.class);
        this.mProblemsList.add(problem);
        i++;
      }
    }
    arr = jsonObject.optJSONArray("other_symptoms");
    if (arr != null)
    {
      i = 0;
      while (i < arr.length())
      {
        // optString turns non-string entries into their string form and missing ones into an empty
        // string, so every index adds exactly one element.
        String s = arr.optString(i);
        this.mOtherSymptoms.add(s);
        i++;
      }
    }
    arr = jsonObject.optJSONArray("possible_diseases");
    if (arr != null)
    {
      i = 0;
      while (i < arr.length())
      {
        disease = (PossibleDisease)new PossibleDisease().fromJSONObject(arr.optJSONObject(i));
        this.mDiseases.add(disease);
        i++;
      }
    }
    arr = jsonObject.optJSONArray("doctor_related");
    if (arr != null)
    {
      i = 0;
      while (i < arr.length())
      {
        DoctorInfo doctor = (DoctorInfo)new DoctorInfo().fromJSONObject(arr.optJSONObject(i));
        this.mDoctorList.add(doctor);
        i++;
      }
    }
    return this;
  }

  @Override
  public final JSONObject toJSONObject()
  {
    return null;
  }
}
