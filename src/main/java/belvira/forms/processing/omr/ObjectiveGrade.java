/*
 * Grades an OMR field against an answer key taken from an already recognized answer field, with
 * one key entry per collection, or question. The constructor reads the key from the answer field's
 * results and sums the full score from each collection's correct grade. It also builds a zeroed
 * tally per question holding each option plus blank. gradeField compares each collection's value
 * with its key entry, adds full or partial credit, subtracts incorrect and no-response grades, and
 * updates the tallies, so they accumulate across successive calls on the same instance.
 */
package belvira.forms.processing.omr;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belvira.ArgumentNullException;
import belvira.InvalidOperationException;
import belvira.forms.processing.omr.fields.FieldStatus;
import belvira.forms.processing.omr.fields.OmrCollection;
import belvira.forms.processing.omr.fields.OmrField;
import belvira.forms.processing.omr.fields.OmrFieldResult;

/**
 * Represents a grade object that implements an objective grading model.
 */
public class ObjectiveGrade extends BaseGrade {

    /**
     * Default constructor used to create an empty objective grade.
     */
    public ObjectiveGrade() {
        // Starting with an empty key means gradeField accepts only fields with no collections
        // until setAnswersKey supplies a key.
        _answersKey = new ArrayList<String>();
        setDecimalPlace(2);
    }

    /**
     * Creates a new instance of an objective grade that will be used to grade an OMR field result.
     * 
     * @param answerField
     *            The OMR field (usually field whose results contain a list of manual correct answers).
     * @param pageNumber
     *            Page number on which the given answer field is located.
     * @param correctGrade
     *            Grade to assign to a correct selection.
     * @param incorrectGrade
     *            Grade to assign to an incorrect selection.
     * @param noResponseGrade
     *            Grade to assign if no response is indicated.
     */

    public ObjectiveGrade(OmrField answerField, int pageNumber, double correctGrade, double incorrectGrade, double noResponseGrade) {
        if (answerField == null)
            throw new ArgumentNullException("answerField cannot be null");
        if (answerField.getResult() == null)
            throw new InvalidOperationException("answerField has not been recognized");
        // Only a FAILED status is rejected; any other status is accepted as an answer source.
        if (answerField.getResult().getStatus() == FieldStatus.FAILED)
            throw new InvalidOperationException("Fields used in grading should have field.Result.Status == FieldStatus.Success");

        _correctGrade = correctGrade;
        _incorrectGrade = incorrectGrade;
        _noResponseGrade = noResponseGrade;
        setDecimalPlace(2);
        setFieldBounds(answerField.getBounds());
        // The full score is the sum of each collection's own correct grade, not of the
        // correctGrade argument; three collections worth 1 each give 3.
        _regionFullScore = 0.0;

        for (OmrCollection omrCollection : answerField.getFields())
            _regionFullScore += omrCollection.getCorrectGrade();

        _answersKey = new ArrayList<String>();

        // Key entry x is the recognized answer of collection x, so the result list needs at least
        // one entry per collection; gradeField splits a multi-answer entry on the pipe character.
        for (int x = 0; x < answerField.getFields().size(); x++)
            _answersKey.add(((OmrFieldResult) answerField.getResult()).getResults().get(x));

        setFieldName(answerField.getName());

        _questionsAnswers = new HashMap<String, QuestionAnswers>();

        for (int x = 0; x < answerField.getFields().size(); x++) {
            QuestionAnswers answer = new QuestionAnswers();
            answer.setAnswer(answerField.getFields().get(x).getValue());
            // This name is also the tally key; gradeField rebuilds it from its own pageNumber,
            // field name and collection name, so grading under a different page number or field
            // name leaves every tally unchanged.
            answer.setName(String.format(
                    "Page %d %s %s",
                    pageNumber,
                    answerField.getName(),
                    answerField.getFields().get(x).getName()));
            answer.setAnswersCount(new HashMap<String, Integer>());

            // One zero counter per option value of this question, plus one for blank; options with
            // the same value share a counter.
            for (int y = 0; y < answerField.getFields().get(x).getFields().size(); y++)
                answer.getAnswersCount().put(answerField.getFields().get(x).getFields().get(y).getValue(), 0);

            answer.getAnswersCount().put(OmrAnalysisEngine.BLANK, 0);

            _questionsAnswers.put(answer.getName(), answer);
        }
    }

    /**
     * One entry per collection, in collection order; an empty entry means the question expects no
     * mark.
     */
    private List<String> _answersKey;

    public List<String> getAnswersKey() {
        return _answersKey;
    }

    public void setAnswersKey(List<String> value) {
        _answersKey = value;
    }

    /**
     * Stored here, but gradeField takes the correct, incorrect and no-response grades from each
     * OmrCollection rather than from these three fields.
     */
    private double _correctGrade;

    public double getCorrectGrade() {
        return _correctGrade;
    }

    public void setCorrectGrade(double value) {
        _correctGrade = value;
    }

    private double _incorrectGrade;

    public double getIncorrectGrade() {
        return _incorrectGrade;
    }

    public void setIncorrectGrade(double value) {
        _incorrectGrade = value;
    }

    private double _noResponseGrade;

    public double getNoResponseGrade() {
        return _noResponseGrade;
    }

    public void setNoResponseGrade(double value) {
        _noResponseGrade = value;
    }

    /**
     * Answer tallies per question, keyed as "Page N field question"; gradeField changes the counts
     * on every call, so they add up over all forms graded by this instance.
     */
    private Map<String, QuestionAnswers> _questionsAnswers;

    public Map<String, QuestionAnswers> getQuestionsAnswers() {
        return _questionsAnswers;
    }

    public void setQuestionsAnswers(Map<String, QuestionAnswers> value) {
        _questionsAnswers = value;
    }

    /**
     * Set only by the answer-field constructor, so it stays 0 after the default constructor.
     */
    private double _regionFullScore;

    @Override
    public double getRegionFullScore() {
		return _regionFullScore;
    }

    /**
     * Grades the given OMR field.
     * 
     * @param omrField
     *            OMR field to grade.
     * @param pageNumber
     *            Page number on which the OMR field was found.
     * @return Grade for the question.
     */

    @Override
    public double gradeField(OmrField omrField, int pageNumber) {
        if (omrField == null)
            throw new ArgumentNullException("omrField");

        // Key entries are matched to collections by index, so the two counts must agree exactly.
        if (_answersKey.size() != omrField.getFields().size())
            throw new InvalidOperationException("AnswersKey count does not equal the fields count");

        // total gathers full and partial credit, subTotal gathers incorrect grades and subBlank
        // gathers no-response grades; the last two are subtracted from the first at the end.
        double total = 0;
        double subTotal = 0;
		double subBlank = 0;
		OmrCollection omrCollection;

        for (int z = 0; z < omrField.getFields().size(); z++) {
            omrCollection = omrField.getFields().get(z);
            // A blank answer to a question that has a key takes the collection's no-response
            // grade, which is subtracted later, and is tallied as blank.
            if (omrCollection.getValue().isEmpty() && !getAnswersKey().get(z).isEmpty()) {
                subBlank += omrCollection.getNoResponseGrade();
                for (Map.Entry<String, QuestionAnswers> item : _questionsAnswers.entrySet()) {
                    if (item.getKey().equals(String.format("Page %d %s %s", pageNumber, omrField.getName(), omrCollection.getName()))) {
                        for (Map.Entry<String, Integer> question : item.getValue().getAnswersCount().entrySet()) {
                            // The match uses contains, so any option key that includes the blank
                            // marker is incremented too.
                            if (question.getKey().contains(OmrAnalysisEngine.BLANK))
                                question.setValue(question.getValue() + 1);
                        }

                    }
                }
            } else if (omrCollection.getGradePartialAnswer() && getAnswersKey().get(z).contains("|")
                    && !omrCollection.getValue().equals(getAnswersKey().get(z)))
    		{
    			// Partial credit: share of the key's answers that were selected
    			List<String> aks = Arrays.asList(getAnswersKey().get(z).split("\\|"));
    			// Reached only when partial grading is on, the key lists several answers and the
    			// response differs from it; a blank response was already handled by the first
    			// branch.
    			int total1 = 0;
    			double totalP;
    			// Each selected value found in the key adds to the share and bumps that option's
    			// counter; selections outside the key neither add nor cost anything.
    			for (String b : Arrays.asList(omrCollection.getValue().split("\\|"))) {
    				if (aks.contains(b)) {
    					total1 += 1;
    					for (Map.Entry<String, QuestionAnswers> item : _questionsAnswers.entrySet()) {
							if (item.getKey().equals(String.format("Page %d %s %s", pageNumber, omrField.getName(), omrCollection.getName()))) {
								for (Map.Entry<String, Integer> question : item.getValue().getAnswersCount().entrySet()) {
									if (question.getKey().equals(b))
										question.setValue(question.getValue() + 1);
								}
							}
						}
    				}
    			}
    			// Example: key A|B|C, response A|B and a correct grade of 3 give 2 / 3 * 3, so 2
    			// is added.
    			totalP = ((double) total1 / aks.size()) * omrCollection.getCorrectGrade();
    			total += totalP;
    		} else if (omrCollection.getValue().isEmpty() && getAnswersKey().get(z).isEmpty()
                    || omrCollection.getValue().equals(getAnswersKey().get(z))) {
                // Full credit goes to an exact match, or to a blank response when the key is also
                // empty.
                total += omrCollection.getCorrectGrade();
                if (!getAnswersKey().get(z).isEmpty()) {
                    for (Map.Entry<String, QuestionAnswers> item : _questionsAnswers.entrySet()) {
                        if (item.getKey().equals(String.format("Page %d %s %s", pageNumber, omrField.getName(), omrCollection.getName()))) {
                            for (Map.Entry<String, Integer> question : item.getValue().getAnswersCount().entrySet()) {
                                // Only an option whose value equals the whole response is bumped,
                                // so a matching multi-answer response such as A|B is tallied only
                                // if some option has exactly that value.
                                if (question.getKey().equals(omrCollection.getValue()))
                                    question.setValue(question.getValue() + 1);
                            }
                        }
                    }
                } else {
                    // An empty key answered with a blank is tallied under the blank counter.
                    for (Map.Entry<String, QuestionAnswers> item : _questionsAnswers.entrySet()) {
                        if (item.getKey().equals(String.format("Page %d %s %s", pageNumber, omrField.getName(), omrCollection.getName()))) {
                            for (Map.Entry<String, Integer> question : item.getValue().getAnswersCount().entrySet()) {
                                if (question.getKey().contains(OmrAnalysisEngine.BLANK))
                                    question.setValue(question.getValue() + 1);
                            }
                        }
                    }
                }
            }

            else {
                // Any other response takes the incorrect grade, which is subtracted later, so a
                // positive incorrect grade lowers the score.
                subTotal += omrCollection.getIncorrectGrade();
                // With an empty key, a non-blank response is penalised but not tallied.
                if (!getAnswersKey().get(z).isEmpty()) {
                    for (Map.Entry<String, QuestionAnswers> item : _questionsAnswers.entrySet()) {
                        if (item.getKey().equals(String.format("Page %d %s %s", pageNumber, omrField.getName(), omrCollection.getName()))) {
                            for (Map.Entry<String, Integer> question : item.getValue().getAnswersCount().entrySet()) {
                                if (question.getKey().equals(omrCollection.getValue()))
                                    question.setValue(question.getValue() + 1);
                            }
                        }
                    }
                }
            }
        }

        // The score is rounded half up to getDecimalPlace digits after the point: with the default
        // of 2, 155 stays 155 and a partial credit of 2/3 gives 0.67.
        double score = total - subTotal - subBlank;
		int places = getDecimalPlace();
		// BigDecimal.valueOf works from the double's shortest decimal text, so 2.675 rounds half
		// up to 2.68 even though its binary value lies slightly below 2.675.
		BigDecimal value = BigDecimal.valueOf(score).setScale(places, RoundingMode.HALF_UP);
        return value.doubleValue();
    }
}
