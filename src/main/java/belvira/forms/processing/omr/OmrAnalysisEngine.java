/*
 * Grades filled OMR forms against an answer form and summarises the results. The two-argument
 * constructor builds one ObjectiveGrade per graded OMR field of the answer form, then tallies how
 * often each bubble value was chosen per question across the filled forms. gradeForms scores each
 * filled form by matching its fields to those grades, collects the rounded percentages in
 * _gradesList, and turns them into an OmrGradesStatistics. That last step also replaces the
 * per-question tallies with the maps the ObjectiveGrade objects hold, so the map returned by
 * getQuestionsAnswers depends on whether gradeForms has run.
 */
package belvira.forms.processing.omr;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import belvira.InvalidOperationException;
import belvira.LeadRect;
import belvira.RasterException;
import belvira.RasterSupport;
import belvira.RasterSupportType;
import belvira.forms.processing.omr.fields.Field;
import belvira.forms.processing.omr.fields.OmrBubble;
import belvira.forms.processing.omr.fields.OmrCollection;
import belvira.forms.processing.omr.fields.OmrField;

public class OmrAnalysisEngine {
	/**
	 * Key used in the answer counts for a collection whose value is empty, so unanswered questions
	 * are tallied next to the real bubble values.
	 */
	public static String BLANK = "[BLANK]";
	private Map<String, QuestionAnswers> _questionsAnswers;

	private int _decimalPlace = 2;
	private List<IRecognitionForm> _filledForms;
	private List<BaseGrade> _grades;
	private List<Double> _gradesList;
	private double _passingScore;

	private IRecognitionForm _answersForm;

	/**
	 * Only fields whose class is exactly OmrField and whose GradeThisField option is set become
	 * grades; subclasses are skipped. A correct grade of zero or less becomes 1, so -2 or 0 both
	 * give 1, while the incorrect and no-response grades pass through as set.
	 */
	private void fillGradesObjects(IRecognitionForm answersForm) {
		_grades = new ArrayList<BaseGrade>();
		if (answersForm != null && answersForm.getPages() != null) {
			for (int i = 0; i < answersForm.getPages().size(); i++) {
				Page p = answersForm.getPages().get(i);
				for (int j = 0; j < p.getFields().size(); j++) {
					Field f = p.getFields().get(j);
					if (f.getClass() == OmrField.class) {
						OmrField omrF = (OmrField) f;
						if (omrF.getOptions().getGradeThisField()) {
							BaseGrade oGrade = new ObjectiveGrade(omrF, p.getPageNumber(), omrF.getOptions().getCorrectGrade() > 0 ? omrF.getOptions().getCorrectGrade() : 1, omrF.getOptions().getIncorrectGrade(),
									omrF.getOptions().getNoResponseGrade());
							_grades.add(oGrade);
						}
					}
				}
			}
		}
	}

	/**
	 * Merges every grade's question map into a fresh map. The cast assumes each entry in _grades
	 * is an ObjectiveGrade, and a later grade overwrites an earlier one that uses the same key.
	 */
	private void fillQuestionsAnswers() {
		_questionsAnswers = new HashMap<String, QuestionAnswers>();
		for (int i = 0; i < _grades.size(); i++) {
			ObjectiveGrade g = (ObjectiveGrade) _grades.get(i);
			for (Map.Entry<String, QuestionAnswers> entry : g.getQuestionsAnswers().entrySet()) {
				_questionsAnswers.put(entry.getKey(), entry.getValue());
			}

		}
	}

	/**
	 * The answer form is the template for question names and bubble values; without it, the first
	 * filled form is used. If neither exists, _questionsAnswers keeps its old value.
	 */
	private void fillQuestionsAnswersEx() {
		IForm form = _answersForm;
		if (form == null) {
			if (_filledForms != null && _filledForms.size() > 0) {
				form = _filledForms.get(0);
			}
		}

		if (form != null) {
			_questionsAnswers = new HashMap<String, QuestionAnswers>();
			for (Page bp : form.getPages()) {
				Map<String, QuestionAnswers> thisPageQuesAns;
				for (Field baseField : bp.getFields()) {
					if (baseField.getClass() == OmrField.class) {
						thisPageQuesAns = new HashMap<String, QuestionAnswers>();
						OmrField omrF = (OmrField) baseField;
						for (int i = 0; i < omrF.getFields().size(); i++) {
							OmrCollection coll = omrF.getFields().get(i);
							QuestionAnswers qa = new QuestionAnswers();
							qa.setAnswer(coll.getValue());
							// Keys read like "Page 3 Math Q5" for page 3, field Math, collection
							// Q5. The filled-form pass below rebuilds the same string to find its
							// entry, so both formats must match.
							qa.setName(String.format("Page %d %s %s", bp.getPageNumber(), omrF.getName(), coll.getName()));
							qa.setAnswersCount(new HashMap<String, Integer>());
							for (int k = 0; k < coll.getFields().size(); k++) {
								// Every possible bubble value starts at zero, so values nobody
								// chose still appear in the counts.
								qa.getAnswersCount().put(coll.getFields().get(k).getValue(), 0);
							}
							thisPageQuesAns.put(qa.getName(), qa);
						}

						for (IRecognitionForm recForm : _filledForms) {
							// Each filled form must have a page with the template's page number.
							// The first OmrField there with the same name is matched.
							Page page = recForm.getPages().getPage(bp.getPageNumber());
							OmrField filledOmrF = null;

							for (Field b : page.getFields()) {
								if (b.getClass() == OmrField.class && b.getName().equals(omrF.getName())) {
									filledOmrF = (OmrField) b;
									break;
								}
							}

							if (filledOmrF != null) {
								for (int i = 0; i < filledOmrF.getFields().size(); i++) {
									OmrCollection oColl = filledOmrF.getFields().get(i);
									if (!oColl.getValue().isEmpty()) {
										for (Map.Entry<String, QuestionAnswers> entry : thisPageQuesAns.entrySet()) {
											if (entry.getKey().equals(String.format("Page %d %s %s", page.getPageNumber(), filledOmrF.getName(), oColl.getName()))) {
												if (entry.getValue().getAnswersCount().containsKey(oColl.getValue())) {
													for (Map.Entry<String, Integer> answerDic : entry.getValue().getAnswersCount().entrySet()) {
														if (answerDic.getKey().equals(oColl.getValue())) {
															answerDic.setValue(answerDic.getValue() + 1);
														}
													}
												} else {
													// A value the template did not list, such as a
													// multi-bubble answer, is added with a count of 1.
													entry.getValue().getAnswersCount().put(oColl.getValue(), 1);
												}
											}
										}
									} else {
										for (Map.Entry<String, QuestionAnswers> entry : thisPageQuesAns.entrySet()) {
											if (entry.getKey().equals(String.format("Page %d %s %s", page.getPageNumber(), filledOmrF.getName(), oColl.getName()))) {
												if (entry.getValue().getAnswersCount().containsKey(BLANK)) {
													for (Map.Entry<String, Integer> answerDic : entry.getValue().getAnswersCount().entrySet()) {
														if (answerDic.getKey().contains(BLANK)) {
															answerDic.setValue(answerDic.getValue() + 1);
														}
													}
												} else {
													entry.getValue().getAnswersCount().put(BLANK, 1);
												}
											}
										}
									}
								}
							}
						}

						for (Map.Entry<String, QuestionAnswers> entry : thisPageQuesAns.entrySet()) {
							_questionsAnswers.put(entry.getKey(), entry.getValue());
						}
					}
				}

			}
		}

	}

	/**
	 * The standard deviation divides by n, the population form. For grades 40, 60, 70 and 90 the
	 * mean is 65, the squared deviations sum to 1300, and 1300/4 gives about 18.03. With the
	 * default passing score of 50, three pass and one fails.
	 */
	private OmrGradesStatistics generateStats(List<Double> gradesList) {
		// Build statistics report
		if (gradesList != null && gradesList.size() != 0) {
			double highestGrade = -Double.MAX_VALUE;
			double lowestGrade = Double.MAX_VALUE;
			double mean = 0, median = 0, standardDeviation = 0;
			// Holds 101 bins, one per whole percentage from 0 to 100. A grade is truncated to its
			// bin, so 87.9 counts in bin 87, and grades outside 0 to 100 are not binned.
			int[] dagradeHistogramta = new int[101];
			int numberPass = 0;
			int numberFail = 0;

			double sum = 0;

			for (int i = 0; i < gradesList.size(); i++) {
				if (gradesList.get(i) > highestGrade) {
					highestGrade = gradesList.get(i);
				}

				if (gradesList.get(i) < lowestGrade) {
					lowestGrade = gradesList.get(i);
				}

				sum += gradesList.get(i);

				if (gradesList.get(i) >= _passingScore) {
					numberPass++;
				} else {
					numberFail++;
				}

				int idx = (int) gradesList.get(i).doubleValue();
				if (idx >= 0 && idx <= 100) {
					dagradeHistogramta[idx]++;
				}

			}

			mean = sum / gradesList.size();
			sum = 0;
			for (int i = 0; i < gradesList.size(); i++) {
				sum += Math.pow(gradesList.get(i) - mean, 2);
			}

			standardDeviation = Math.sqrt(sum / gradesList.size());

			ArrayList<Double> grds = new ArrayList<Double>();

			for (int i = 0; i < _gradesList.size(); i++) {
				grds.add(_gradesList.get(i));
			}

			Collections.sort(grds);

			if (grds.size() > 0) {
				if (grds.size() == 1) {
					median = grds.get(0);
				} else {
					if (grds.size() % 2 == 0) {
						// For an even count the median averages the two middle values. Sorted 40,
						// 60, 70, 90 gives (60 + 70) / 2 = 65.
						median = (grds.get(grds.size() / 2 - 1) + grds.get(grds.size() / 2)) / 2;
					} else {
						median = grds.get(grds.size() / 2);
					}
				}
			}

			BigDecimal bd = new BigDecimal(Math.round(lowestGrade), new MathContext(getDecimalPlace()));
			bd = bd.setScale(getDecimalPlace());

			OmrGradesStatistics stats = new OmrGradesStatistics();
			// Each value is rounded half up to getDecimalPlace digits after the point, as the grades
			// are. With the default of 2, 87.625 gives 87.63 and 155 stays 155.
			stats.setLowestGrade(BigDecimal.valueOf(lowestGrade).setScale(getDecimalPlace(), RoundingMode.HALF_UP).doubleValue());
			stats.setHighestGrade(BigDecimal.valueOf(highestGrade).setScale(getDecimalPlace(), RoundingMode.HALF_UP).doubleValue());
			stats.setMean(BigDecimal.valueOf(mean).setScale(getDecimalPlace(), RoundingMode.HALF_UP).doubleValue());
			stats.setStandardDeviation(BigDecimal.valueOf(standardDeviation).setScale(getDecimalPlace(), RoundingMode.HALF_UP).doubleValue());
			stats.setMedian(BigDecimal.valueOf(median).setScale(getDecimalPlace(), RoundingMode.HALF_UP).doubleValue());
			stats.setTotalForms(_filledForms.size());
			stats.setNumberFail(numberFail);
			stats.setNumberPass(numberPass);

			OmrGradesHistogram gradesHist;
			gradesHist = new OmrGradesHistogram();
			gradesHist.setData(dagradeHistogramta);

			stats.setGradesHistogram(gradesHist);
			fillQuestionsAnswers();
			return stats;
		} else {
			return new OmrGradesStatistics();
		}
	}

	/**
	 * Each page field is cast to OmrField. It is scored by the grade whose field bounds overlap it
	 * with the largest area, and on equal areas the earlier grade wins. A field that overlaps no
	 * grade adds nothing.
	 */
	private double gradeForm(IRecognitionForm recForm) {
		Iterator<Page> pageIterator = recForm.getPages().iterator();

		double formGrade = 0;
		while (pageIterator.hasNext()) {

			Page page = pageIterator.next();

			for (int f = 0; f < page.getFields().size(); f++) {
				OmrField field = (OmrField) page.getFields().get(f);
				if (field == null)
					continue;

				int gradeIdx = -1;
				int maxIntersectArea = -1;
				for (int i = 0; i < _grades.size(); i++) {
					BaseGrade grade = _grades.get(i);
					if (field.getBounds().intersectsWith(grade.getFieldBounds())) {
						LeadRect iRect = LeadRect.intersect(field.getBounds(), grade.getFieldBounds());
						if (iRect.getWidth() * iRect.getHeight() > maxIntersectArea) {
							maxIntersectArea = iRect.getWidth() * iRect.getHeight();
							gradeIdx = i;
						}
					}
				}

				if (gradeIdx != -1) {
					formGrade += _grades.get(gradeIdx).gradeField(field, page.getPageNumber());
				}
			}
		}

		recForm.setScore(formGrade);
		// The percentage is the raw score over the summed full score of every ObjectiveGrade. A
		// score of 7 out of 8 stores 87.5 on the form but returns 88, so _gradesList holds whole
		// percentages.
		recForm.setGrade((formGrade / getFormFullScore()) * 100);

		return Math.round(recForm.getGrade());
	}

	public int getDecimalPlace() {
		return _decimalPlace;
	}

	public List<IRecognitionForm> getFilledForms() {
		return _filledForms;
	}

	/**
	 * Only grades whose class is exactly ObjectiveGrade count toward the full score.
	 */
	public double getFormFullScore() {
		double fulGrade = 0;
		Iterator<BaseGrade> gIterator = _grades.iterator();
		while (gIterator.hasNext()) {
			BaseGrade grade = gIterator.next();
			if (grade.getClass() == ObjectiveGrade.class) {
				fulGrade += grade.getRegionFullScore();
			}
		}

		return fulGrade;
	}

	public List<BaseGrade> getGrades() {
		return _grades;
	}

	public double getPassingScore() {
		return _passingScore;
	}

	public Map<String, QuestionAnswers> getQuestionsAnswers() {
		return _questionsAnswers;
	}

	/**
	 * Throws if there are no grades. _gradesList is not cleared, so each call adds the forms'
	 * grades to the earlier ones, and the statistics cover all of them.
	 */
	public OmrGradesStatistics gradeForms() {

		if (_grades == null || _grades.size() == 0) {
			throw new InvalidOperationException("answersForm does not contain any field with GradeThisField option enabled");
		} else {

			Iterator<IRecognitionForm> itForms = _filledForms.iterator();
			while (itForms.hasNext()) {
				IRecognitionForm form = itForms.next();
				double fGrade = gradeForm(form);
				_gradesList.add(fGrade);
			}
		}
		return generateStats(_gradesList);
	}

	/***
	 * Create new instance of Omr statistics engine
	 */
	public OmrAnalysisEngine() {
		// The no-argument form starts with empty lists and a null answer form and tallies. Grades
		// and filled forms must be set before gradeForms is called.
		if (RasterSupport.isLocked(RasterSupportType.OMR)) {
			throw new RasterException("Omr support is locked.");
		}
		_filledForms = new ArrayList<IRecognitionForm>();
		_grades = new ArrayList<BaseGrade>();
		_gradesList = new ArrayList<Double>();
		_passingScore = 50;
	}

	/**
	 * Sets how many digits after the point the statistics keep when rounded half up.
	 */
	public void setDecimalPlace(int value) {
		_decimalPlace = value;
	}

	public void setFilledForms(List<IRecognitionForm> list) {
		_filledForms = list;
	}

	public void setGrades(List<BaseGrade> gdes) {
		_grades = gdes;
	}

	/***
	 * Minimum percentage that the participants must get in the filled forms
	 */
	public void setPassingScore(double value) {
		// Compared with the whole-number percentages from gradeForm; a grade equal to this value
		// passes.
		_passingScore = value;
	}

	public void setQuestionsAnswers(Map<String, QuestionAnswers> value) {
		_questionsAnswers = value;
	}

	/***
	 * Instantiates new OMR statistics engine
	 * 
	 * 
	 *            Set of recognition forms containing filled fields
	 * 
	 * 
	 *            RecognitionForm instance with set of ObjectiveGrade
	 *            instances indicating the form's fields answers indices
	 */
	public OmrAnalysisEngine(List<IRecognitionForm> filledForms, IRecognitionForm answersForm) {
		if (RasterSupport.isLocked(RasterSupportType.OMR)) {
			throw new RasterException("Omr support is locked.");
		}
		_filledForms = filledForms;
		_answersForm = answersForm;
		// Grades must exist before the tallies are built, and the tallies read _filledForms, which
		// must be assigned first.
		fillGradesObjects(answersForm);
		fillQuestionsAnswersEx();
		_gradesList = new ArrayList<Double>();
		_passingScore = 50;
	}
}
