/*
 * Registers EHRToolsFragment for the "ehrrecords" and "ehrprofiles" broadcasts and routes both to
 * onLoginReceived, which acts only on "ehrrecords".
 */
package me.garsavio.ehr.tool;

import android.content.Intent;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class EHRToolsFragment$$Processor <T extends EHRToolsFragment> extends V4FragmentProcessor<T> {
  @Override
  protected String[] getBroadcastActions(T target) {
    return new String[]{"ehrrecords", "ehrprofiles"};
  }

  @Override
  public void onReceiveBroadcastInternal(T target, Intent intent) {
    final String action = intent.getAction();
    switch (action) {
      case "ehrrecords":
      case "ehrprofiles": {
        target.onLoginReceived(target.getActivity(), intent);
        break;
      }
      default:
        break;
    }
  }

}
