/*
 * Holds identity-verification questions from a status response and turns them back into a JSON
 * answer string. The package-private constructor reads the "oowQuestions" object into the id
 * fields and a Question2 list, while the no-arg constructor starts an empty list for addQuery.
 * toJson pairs each question with its first option and emits the full payload, or only the
 * reference id when the list is empty.
 */
package app.banking.model;

import app.account.support.Logger;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseResponse2 extends StatusResponse {
    /**
     * Stays null when the JSON lacks oowQuestions or queryList, and clearQueries allows for that.
     */
    private ArrayList<Question2> queries;
    private String idvReferenceId;
    private String idvSequenceId;
    private String messageId;

    private String referenceId;

    private String getReferenceId() {
        return referenceId;
    }

    /**
     * Does nothing when the list is null or empty.
     */
    public void clearQueries() {
        if (queries != null && queries.size() > 0) {
            queries.clear();
        }
    }

    public String getIdvReferenceId() {
        return idvReferenceId;
    }

    public String getIdvSequenceId() {
        return idvSequenceId;
    }

    public String getMessageId() {
        return messageId;
    }

    public ArrayList<Question2> getQueries() {
        return queries;
    }

    /**
     * With one query whose option 0 is (o1, "Yes"), the output holds idvReferenceId,
     * idvSequenceId, messageId and queries: [{queryId, queryText, queryType, selectedOption:
     * {optionId: o1, optionText: "Yes"}}].
     */
    public String toJson() {
        String[] queryItems = {"optionId", "optionText",};
        String[] oowQuery = {"idvReferenceId", "idvSequenceId", "messageId", "queries",};
        String[] queryInfo = {"queryId", "queryText", "queryType", "selectedOption",};
        JSONObject questionObj;

        HashMap<String, Object>[] queryItemsAdd = new HashMap[queries.size()];
        //Populates the Query Items
        ArrayList<Object> queryList = new ArrayList<>();
        ArrayList<Object> queryInfoList = new ArrayList<>();
        HashMap<String, Object> oowQueries;
        oowQueries = new HashMap<String, Object>();
        // Captures queryInfoList before the loop fills it, which works because the list is held by
        // reference; the values match the oowQuery keys by position.
        Object[] motherObject = {getIdvReferenceId(), getIdvSequenceId(), getMessageId(), queryInfoList,};

        //Loop Through Question 2 Array and add information for each question.
        for (int i = 0; i < queries.size(); i++) {
            HashMap<String, Object> mainObject = new HashMap<String, Object>();
            Question2 question = queries.get(i);

            // Only the first option is sent as the selected one.
            QueryOption queryOption = question.getOption(0);
            queryItemsAdd[i] = new HashMap<String, Object>();
            queryItemsAdd[i].put(queryItems[0], queryOption.getOptionId());
            queryItemsAdd[i].put(queryItems[1], queryOption.getOptionText());
            queryList.add(queryItemsAdd[i]);

            // queryList.get(i) is the option map made in this pass, and the order here must match
            // the queryInfo keys.
            Object[] subObject = {question.getQueryId(), question.getQueryText(), String.valueOf(question.getQueryType()), queryList.get(i),};

            for (int n = 0; n < queryInfo.length; n++) {
                mainObject.put(queryInfo[n], subObject[n]);
            }
            queryInfoList.add(mainObject);
        }

        //if the queries is NOT empty..
        if (!queries.isEmpty()) {
            for (int i = 0; i < oowQuery.length; i++) {
                oowQueries.put(oowQuery[i], motherObject[i]);
            }
            questionObj = new JSONObject(oowQueries);
        } else {
             // An empty list gives just {"referenceId": ...}, with no idv ids or message id.
             oowQueries.put("referenceId", getReferenceId());

            questionObj = new JSONObject(oowQueries);
        }
        return questionObj.toString();
    }

    public void setIdvReferenceId(String idvReferenceId) {
        this.idvReferenceId = idvReferenceId;
    }

    public void setIdvSequenceId(String idvSequenceId) {
        this.idvSequenceId = idvSequenceId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * Needs an existing list, which the no-arg constructor provides.
     */
    public void addQuery(Question2 question, QueryOption option) {
        queries.add(new Question2(question, option));
    }


    /**
     * JSONException is logged rather than thrown, so the object may be only partly filled.
     */
    BaseResponse2(DefaultingJsonObject json) {
        super(json);

        try {
            if (json.has("oowQuestions") && !json.isNull("oowQuestions")) {
                // Re-parses the nested object from its text to get a DefaultingJsonObject.
                DefaultingJsonObject queryObject = new DefaultingJsonObject(json.getJSONObject("oowQuestions").toString());

                setMessageId(queryObject.getString("messageId"));
                setIdvReferenceId(queryObject.getString("idvReferenceId"));
                setReferenceId(queryObject.getString("referenceId"));
                setIdvSequenceId(queryObject.getString("idvSequenceId"));

                if (queryObject.has("queryList") && !queryObject.isNull("queryList")) {
                    JSONArray jsonArray = (JSONArray) queryObject.get("queryList");
                    if (jsonArray != null) {
                        queries = new ArrayList<Question2>(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                // A bad element is logged and skipped, so queries may end up
                                // shorter than the array.
                                DefaultingJsonObject q = new DefaultingJsonObject(jsonArray.getJSONObject(i).toString());
                                queries.add(new Question2(q));
                            } catch (JSONException e) {
                                Logger.f("Exception", e.getMessage(), e);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.f("Exception", e.getMessage(), e);
        }

    }

    /**
     * The id fields stay null until they are set.
     */
    public BaseResponse2() {
        queries = new ArrayList<Question2>();
    }
}
