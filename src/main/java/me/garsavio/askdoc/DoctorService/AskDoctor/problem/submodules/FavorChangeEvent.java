/*
 * Event carrying the new favor state; the presenter redraws its favor icon from it.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

public final class FavorChangeEvent {
    /*
     * 收藏状态
     */
    public boolean isFavor;

}
