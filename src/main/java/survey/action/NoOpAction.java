/*
 * Survey action type with no data of its own beyond SurveyTypeHolder.
 */
package survey.action;

import app.survey3.SurveyTypeHolder;

public final class NoOpAction extends SurveyTypeHolder {
}
