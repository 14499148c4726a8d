package belvira.forms.processing.omr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import belvira.LeadRect;
import belvira.LeadStreamFactory;
import belvira.forms.processing.omr.fields.FieldStatus;
import belvira.forms.processing.omr.fields.OmrBubble;
import belvira.forms.processing.omr.fields.OmrCollection;
import belvira.forms.processing.omr.fields.OmrField;
import belvira.forms.processing.omr.fields.OmrFieldResult;

/**
 * OMR answers graded against an answer key, from the marks found in the bubbles.
 */
public class ObjectiveGradeTest {
    private static final String[] OPTIONS = { "A", "B", "C", "D" };

    /**
     * A field of one question per mark; each question has the bubbles A to D and the given one
     * filled ("" for none). Correct answers earn 2, wrong ones and blanks cost 1.
     */
    private static OmrField field(String... marks) {
        List<OmrCollection> questions = new ArrayList<OmrCollection>();
        for (int q = 0; q < marks.length; q++) {
            List<OmrBubble> bubbles = new ArrayList<OmrBubble>();
            for (String option : OPTIONS) {
                OmrBubble bubble = new OmrBubble();
                bubble.setValue(option);
                bubble.setChecked(option.equals(marks[q]));
                bubble.setConfidence(90);
                bubbles.add(bubble);
            }
            OmrCollection question = new OmrCollection();
            question.setName("Q" + (q + 1));
            question.setFields(bubbles);
            question.setCorrectGrade(2);
            question.setIncorrectGrade(1);
            question.setNoResponseGrade(1);
            question.setIsProcessed(true);
            questions.add(question);
        }
        OmrField field = new OmrField();
        field.setName("Answers");
        field.setBounds(new LeadRect(0, 0, 200, 100));
        field.setFields(questions);
        return field;
    }

    /** The grade of page 1 against the answer key A, C, B, D: 2 for a right answer, 1 off otherwise. */
    private static ObjectiveGrade answerKeyGrade() {
        OmrField key = field("A", "C", "B", "D");
        OmrFieldResult keyResult = new OmrFieldResult();
        keyResult.setStatus(FieldStatus.SUCCESS);
        keyResult.setResults(Arrays.asList("A", "C", "B", "D"));
        key.setResult(keyResult);
        return new ObjectiveGrade(key, 1, 2, 1, 1);
    }

    @Test
    public void marksAreGradedAgainstTheAnswerKey() {
        ObjectiveGrade grade = answerKeyGrade();
        assertEquals(8.0, grade.getRegionFullScore(), 0);

        // Two right (+4), one wrong (-1), one blank (-1).
        assertEquals(2.0, grade.gradeField(field("A", "C", "D", ""), 1), 0);
        assertEquals(8.0, grade.gradeField(field("A", "C", "B", "D"), 1), 0);
        // Two bubbles filled in one question is a wrong answer.
        OmrField twoMarks = field("A", "C", "B", "D");
        twoMarks.getFields().get(0).getFields().get(1).setChecked(true);
        assertEquals(5.0, grade.gradeField(twoMarks, 1), 0);
    }

    @Test
    public void aScoreKeepsItsWholeNumberAndTwoDecimalPlaces() {
        ObjectiveGrade grade = answerKeyGrade();

        // Four right answers worth 38.8 each.
        OmrField sheet = field("A", "C", "B", "D");
        for (OmrCollection question : sheet.getFields())
            question.setCorrectGrade(38.8);
        assertEquals(155.2, grade.gradeField(sheet, 1), 0);
    }

    @Test
    public void eachQuestionTalliesOnlyItsOwnAnswers() {
        ObjectiveGrade grade = answerKeyGrade();

        // Q1 and Q2 right, Q3 blank, Q4 wrong (B).
        grade.gradeField(field("A", "C", "", "B"), 1);

        Map<String, Integer> q1 = grade.getQuestionsAnswers().get("Page 1 Answers Q1").getAnswersCount();
        assertEquals(Integer.valueOf(1), q1.get("A"));
        assertEquals(Integer.valueOf(0), q1.get("B"));
        assertEquals(Integer.valueOf(0), q1.get("C"));
        assertEquals(Integer.valueOf(0), q1.get(OmrAnalysisEngine.BLANK));
        Map<String, Integer> q3 = grade.getQuestionsAnswers().get("Page 1 Answers Q3").getAnswersCount();
        assertEquals(Integer.valueOf(1), q3.get(OmrAnalysisEngine.BLANK));
        assertEquals(Integer.valueOf(0), q3.get("A"));
        Map<String, Integer> q4 = grade.getQuestionsAnswers().get("Page 1 Answers Q4").getAnswersCount();
        assertEquals(Integer.valueOf(1), q4.get("B"));
        assertEquals(Integer.valueOf(0), q4.get(OmrAnalysisEngine.BLANK));
    }

    @Test
    public void aCopiedAnswerSheetKeepsItsAnswersAndItsOwnMarks() {
        OmrField sheet = field("B", "D");
        assertEquals("B", sheet.getFields().get(0).getValue());

        OmrField copy = (OmrField) sheet.clone();
        // The copy of a processed sheet reports the same answers.
        assertEquals("B", copy.getFields().get(0).getValue());
        assertEquals("D", copy.getFields().get(1).getValue());

        // Marking a bubble on the copy leaves the original sheet as it was.
        copy.getFields().get(0).getFields().get(2).setChecked(true);
        assertFalse(sheet.getFields().get(0).getFields().get(2).isChecked());
    }

    @Test
    public void templateGradesAreSavedAndLoadedBack() throws Exception {
        TemplateGrades grades = new TemplateGrades();
        grades.setName("Exam");
        grades.setGrades(new ArrayList<BaseGrade>(Arrays.asList(answerKeyGrade())));

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        grades.save(LeadStreamFactory.create(saved, false));

        TemplateGrades loaded = new TemplateGrades();
        loaded.load(LeadStreamFactory.create(saved.toByteArray()));
        assertEquals("Exam", loaded.getName());
        assertEquals(1, loaded.getGrades().size());
        assertEquals(8.0, loaded.getGrades().get(0).getRegionFullScore(), 0);
        assertEquals(8.0, loaded.getGrades().get(0).gradeField(field("A", "C", "B", "D"), 1), 0);
    }

    @Test(expected = RuntimeException.class)
    public void aRecognitionFormThatCannotBeReadIsNotReportedAsLoaded() {
        new RecognitionForm().load(LeadStreamFactory.create("not a saved form".getBytes()));
    }
}
