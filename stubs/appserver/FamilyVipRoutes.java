/*
 * Replacement server routes of the family doctor membership (the personal doctor card kinds): the
 * user's membership (kind, status, whether a higher kind exists), the kinds one can upgrade to
 * (with what is left of the current one taken off), a kind's payment data (new, renew or
 * upgrade), and the membership a paid "personal_doctor_vip" order for a kind gives. Everything
 * lives in memory.
 */
package appserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FamilyVipRoutes {
    /** One membership kind, cheapest first. */
    public static class Kind {
        public final String type;
        public final String name;
        public final double price;
        public final List<String> privileges = new ArrayList<>();

        Kind(String type, String name, double price) {
            this.type = type;
            this.name = name;
            this.price = price;
        }
    }

    private final Object mLock = new Object();
    private final FamilyRoutes mFamily;
    private final List<Kind> mKinds = new ArrayList<>();
    private String mType;
    private String mStatus = "not_vip";
    /** What is left of the current membership, taken off an upgrade. */
    private double mRest;

    public FamilyVipRoutes(AppServer server, FamilyRoutes family) {
        mFamily = family;
        server.route("/personal_doctor/vip_info/", this::info);
        server.route("/personal_doctor/vip/type_list/", this::kinds);
        server.route("/personal_doctor/pcp_service/payment_info/", this::paymentInfo);
    }

    public Kind addKind(String type, String name, double price, String... privileges) {
        synchronized (mLock) {
            Kind k = new Kind(type, name, price);
            for (String p : privileges) {
                k.privileges.add(p);
            }
            mKinds.add(k);
            return k;
        }
    }

    /** The user holds this kind, with rest worth left of it. */
    public void setMembership(String type, double rest) {
        synchronized (mLock) {
            mType = type;
            mStatus = "vip";
            mRest = rest;
        }
    }

    public String membership() {
        synchronized (mLock) {
            return mType;
        }
    }

    /** The price of a kind for this user (an upgrade costs less what is left), or -1 if unknown. */
    double price(String type) {
        synchronized (mLock) {
            Kind k = kind(type);
            if (k == null) {
                return -1;
            }
            return isUpgrade(k) ? Math.max(0, k.price - mRest) : k.price;
        }
    }

    /** A paid membership order: the user holds the kind now. */
    void paid(String type) {
        synchronized (mLock) {
            if (kind(type) != null) {
                mType = type;
                mStatus = "vip";
                mRest = 0;
                mFamily.setCardStatus("vip");
            }
        }
    }

    private Kind kind(String type) {
        for (Kind k : mKinds) {
            if (k.type.equals(type)) {
                return k;
            }
        }
        return null;
    }

    private boolean isUpgrade(Kind k) {
        Kind current = mType == null ? null : kind(mType);
        return current != null && mKinds.indexOf(k) > mKinds.indexOf(current);
    }

    private List<Kind> higher() {
        Kind current = mType == null ? null : kind(mType);
        int from = current == null ? 0 : mKinds.indexOf(current) + 1;
        return mKinds.subList(from, mKinds.size());
    }

    private AppServer.Response info(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Kind current = mType == null ? null : kind(mType);
            return AppServer.Response.json(new JSONObject().put("status", mStatus)
                    .put("service_type_name", current == null ? "" : current.name)
                    .put("can_upgrade", current != null && !higher().isEmpty()).toString());
        }
    }

    private AppServer.Response kinds(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            JSONArray list = new JSONArray();
            for (Kind k : "true".equals(r.param("need_all")) ? mKinds : higher()) {
                JSONArray privileges = new JSONArray();
                for (String p : k.privileges) {
                    privileges.put(p);
                }
                list.put(new JSONObject().put("type", k.type).put("name", k.name).put("price", k.price)
                        .put("privileges", privileges));
            }
            return AppServer.Response.json(new JSONObject().put("vip_type_list", list)
                    .put("discount_price", mRest).put("rest_days", mRest > 0 ? 30 : 0).toString());
        }
    }

    private AppServer.Response paymentInfo(AppServer.Request r) throws JSONException {
        synchronized (mLock) {
            Kind k = kind(r.param("type"));
            if (k == null) {
                return AppServer.Response.error(404, "no such kind");
            }
            String paymentType = isUpgrade(k) ? "upgrade" : k.type.equals(mType) ? "renew" : "new";
            return AppServer.Response.json(new JSONObject().put("title", k.name).put("price", k.price)
                    .put("need_pay", price(k.type)).put("discount", isUpgrade(k) ? mRest : 0)
                    .put("payment_type", paymentType).put("expire_date", "2031-05-06")
                    .put("current_end_date", "2030-05-06").toString());
        }
    }
}
