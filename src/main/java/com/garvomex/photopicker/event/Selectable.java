/*
 * Contract for tracking which Photo items are currently selected, toggled one at a time.
 */
package com.garvomex.photopicker.event;

import com.garvomex.photopicker.entity.Photo;

public interface Selectable {
  void toggleSelection(Photo photo);
  boolean isSelected(Photo photo);
  void clearSelection();
  int getSelectedItemCount();
}
