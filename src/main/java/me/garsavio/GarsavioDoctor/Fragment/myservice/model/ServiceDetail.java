/*
 * Maps the replies of the service list and the service history to Java objects through @JSONDict
 * keys. The top-level ServiceDetail holds a success flag, an error message and two ServiceData
 * lists, and each ServiceData may carry a nested ServiceDoctorInfo. ServiceData rows also feed the
 * delete flow, which reads only serviceId and serviceType.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceType;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ServiceDetail extends ServiceType {

	@JSONDict(key = "success")
	public boolean success;
	
	@JSONDict(key = "error_msg")
	public String errorMsg;
	
	/**
	 * ServiceListModel.extractList places these rows before serviceList and marks the last one.
	 */
	@JSONDict(key = { "personal_doctor_list" })
	public ArrayList<ServiceData> personalDoctorList;
	
	@JSONDict(key = { "service_list" })
	public ArrayList<ServiceData> serviceList;
	
	public static final String DELETE_SERVICE_ID = "DELETE_SERVICE_ID";

	/**
	 * One row of either list; the same class is used for personal doctor entries and ordinary
	 * service entries.
	 */
	public static class ServiceData extends JSONableObject {
		
		@JSONDict(key = { "service_action" })
		public String serviceAction;
		@JSONDict(key = { "h5_title" })
		public String h5Title;
		@JSONDict(key = { "url" })
		public String url;
		@JSONDict(key = { "address" })
		public String address;
		@JSONDict(key = { "is_famous_service" })
		public boolean isFamousService;
		@JSONDict(key = { "desc" })
		public String desc;
		@JSONDict(key = { "price_text" })
		public String priceText;
		@JSONDict(key = { "desc_color" })
		public String descColor;
		@JSONDict(key = { "status" })
		public String status;
		@JSONDict(key = { "status_text" })
		public String statusText;
		@JSONDict(key = { "service_time" })
		public String serviceTime;
		@JSONDict(key = { "service_again" })
		public boolean serviceAgain;
		@JSONDict(key = "status_color")
		public String statusColor;
		@JSONDict(key="service_sub_type_text")
		public String serviceSubTypeText;
		@JSONDict(key="service_sub_type_text_color")
		public String serviceSubTypeTextColor;
		@JSONDict(key="problem_id")
		public String problemId;
		@JSONDict(key="service_type")
		public String serviceType;
		@JSONDict(key="service_sub_type")
		public String serviceSubType;
		@JSONDict(key="sub_type")
		public String subType;
		@JSONDict(key="service_type_text")
		public String serviceTypeText;
		/**
		 * Sent as service_id by the delete request and logged under problemId in the delete
		 * events.
		 */
		@JSONDict(key="service_id")
		public String serviceId;
		@JSONDict(key="conversation_id")
		public String conversationId;
		public boolean isHistoryLisrFirst = false;
		public boolean isLastPersonal = false;
		/**
		 * The nested JSON object under doctor, mapped to ServiceDoctorInfo.
		 */
		@JSONDict(key = { "doctor" })
		public ServiceDoctorInfo doctorInfo;
		@JSONDict(key = { "assess" })
		public String assess;
		@JSONDict(key="created_time")
		public String createdTime = "";
		@JSONDict(key="can_delete")
		public boolean canDelete = false;
		@JSONDict(key = "badge")
		public boolean badge;
	}

	public static class ServiceDoctorInfo extends JSONableObject {
		@JSONDict(key = { "image" })
		public String image;
		@JSONDict(key = { "name" })
		public String name;
		@JSONDict(key = { "is_famous_doctor" })
		public boolean isFamousDoc;
		@JSONDict(key = { "hospital" })
		public String hospital;
		@JSONDict(key = { "clinic" })
		public String clinic;
		@JSONDict(key = { "id" })
		public String id;
	}

}
