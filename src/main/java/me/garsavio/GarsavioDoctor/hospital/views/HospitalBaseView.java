/*
 * Marker interface with no methods, extended by HospitalMainView as its common parent.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

public interface HospitalBaseView {

}
