/*
 * Callback that receives the count submitted from the goods count dialog.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

public interface UpdateSubmitListener {
    void onUpdateSubmit(int count);
}
