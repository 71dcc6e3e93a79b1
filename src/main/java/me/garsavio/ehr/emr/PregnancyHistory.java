/*
 * Parsed pregnancy history, split into four nested groups that are each read from its own JSON
 * object: birth_history, growth_history, feed_history and vaccination_history. Every leaf value is
 * a String, bound through @JSONDict to a key held in a public constant, so other code can use the
 * same key names. For example, a response with {"birth_history":{"birth_weight":"..."}} sets
 * birthHistory.birth_weight.
 */
package me.garsavio.ehr.emr;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PregnancyHistory extends JSONableObject {
	
	/**
	 * Growth milestone keys, used by GrowthHistory.
	 */
	public static final String KEY_GROWUP_HEAD = "look_up";
	public static final String KEY_GROWUP_SIT = "sit";
	public static final String KEY_GROWUP_TURN_OVER = "turn_over";
	public static final String KEY_GROWUP_CLIMB = "climb";
	public static final String KEY_GROWUP_STAND = "stand";
	public static final String KEY_GROWUP_SPEAK = "speek";
	public static final String KEY_GROWUP_TEETH = "teeth";
	
	/**
	 * Birth keys, used by BirthHistory.
	 */
	public static final String KEY_BIRTH_HEALTH = "mother_health";
	public static final String KEY_BIRTH_WAY = "give_birth_way";
	public static final String KEY_BIRTH_SUFFOCATION = "suffocation";
	public static final String KEY_BIRTH_DURATION = "give_birth_duration";
	public static final String KEY_BIRTH_HEIGHT = "birth_height";
	public static final String KEY_BIRTH_WEIGHT = "birth_weight";
	
	/**
	 * Feeding keys, used by FeedHistory.
	 */
	public static final String KEY_FEED_FEEDING = "feeding";
	public static final String KEY_FEED_DURATION = "feed_duration";
	
	/**
	 * Vaccination keys, used by VaccinationHistory.
	 */
	public static final String KEY_VACCINATION_VACCINE = "vaccine";
	public static final String KEY_VACCINATION_AFTER_VACCINE = "after_vaccine";
	
	@JSONDict(key = "birth_history")
	public BirthHistory birthHistory;
	
	@JSONDict(key = "growth_history")
	public GrowthHistory growthHistory;
	
	@JSONDict(key = "feed_history")
	public FeedHistory feedHistory;
	
	@JSONDict(key = "vaccination_history")
	public VaccinationHistory vaccinationHistory;
	
	/**
	 * Growth milestones; each field name matches its JSON key, including speek.
	 */
	public static class GrowthHistory extends JSONableObject {
		@JSONDict(key = KEY_GROWUP_HEAD)
		public String look_up;
		@JSONDict(key = KEY_GROWUP_SIT)
		public String sit;
		@JSONDict(key = KEY_GROWUP_TURN_OVER)
		public String turn_over;
		@JSONDict(key = KEY_GROWUP_CLIMB)
		public String climb;
		@JSONDict(key = KEY_GROWUP_STAND)
		public String stand;
		@JSONDict(key = KEY_GROWUP_SPEAK)
		public String speek;
		@JSONDict(key = KEY_GROWUP_TEETH)
		public String teeth;
	}
	
	/**
	 * Birth details; the height and weight are kept as strings, exactly as received.
	 */
	public static class BirthHistory extends JSONableObject {
		@JSONDict(key = KEY_BIRTH_HEALTH)
		public String mother_health;
		@JSONDict(key = KEY_BIRTH_WAY)
		public String give_birth_way;
		@JSONDict(key = KEY_BIRTH_SUFFOCATION)
		public String suffocation;
		@JSONDict(key = KEY_BIRTH_DURATION)
		public String give_birth_duration;
		@JSONDict(key = KEY_BIRTH_HEIGHT)
		public String birth_height;
		@JSONDict(key = KEY_BIRTH_WEIGHT)
		public String birth_weight;
	}
	
	/**
	 * Feeding method and duration, both kept as strings.
	 */
	public static class FeedHistory extends JSONableObject {
		@JSONDict(key = KEY_FEED_FEEDING)
		public String feeding;
		@JSONDict(key = KEY_FEED_DURATION)
		public String feed_duration;
	}
	
	/**
	 * Vaccine given and the reaction afterwards, both kept as strings.
	 */
	public static class VaccinationHistory extends JSONableObject {
		@JSONDict(key = KEY_VACCINATION_VACCINE)
		public String vaccine;
		@JSONDict(key = KEY_VACCINATION_AFTER_VACCINE)
		public String after_vaccine;
	}
}
