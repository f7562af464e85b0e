/*
 * Declares the setters a bucket-input screen exposes to its presenter: title, progress, name,
 * amount, frequency, and enabled or checked state. It extends CoroutineScreen, so implementers
 * must also meet that interface.
 */
package app.presenter2;

import com.dralevan.velrerio.network.FrequencyId;

import java.math.BigDecimal;

import ui.errors.CoroutineScreen;

public interface BucketInputView extends CoroutineScreen {
  void setTitle(String goalCreationState);

  void setProgress(int progress);

  void setGoalAmount(BigDecimal bigDecimal, FrequencyId frequencyId);

  void setBucketName(String goalName);

  void setAmount3(BigDecimal goalAmount);

  void setEnabled2(boolean isEnabled);

  void setFrequency(FrequencyId frequencyId);

  void setChecked2(boolean isChecked);

  void showAmountAndFrequency(BigDecimal amount, FrequencyId frequencyId);
}
