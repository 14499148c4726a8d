package belvira.annotations;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvira.annotations.batesstamp.AnnBatesDateTime;
import belvira.annotations.batesstamp.AnnBatesNumber;
import belvira.annotations.batesstamp.AnnBatesStamp;
import belvira.annotations.batesstamp.AnnBatesStampComposer;
import belvira.annotations.batesstamp.AnnBatesText;
import belvira.annotations.batesstamp.AnnDateTimeKind;
import belvira.annotations.batesstamp.IAnnBatesElement;

/**
 * Job 5: Bates stamps. A composer's stamps are saved and loaded as XML and their numbers advance
 * page by page (the containers they are composed onto are licensed: AnnCodecsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AnnBatesStampTest {

    @Test
    public void stampsComeBackFromXmlAndNumberThePages() {
        AnnBatesNumber number = new AnnBatesNumber();
        number.setStartNumber(41);
        number.setNumberOfDigits(4);
        AnnBatesStamp stamp = new AnnBatesStamp();
        stamp.getElements().add(AnnBatesText.create("CHQ-"));
        stamp.getElements().add(number);
        AnnBatesDateTime date = new AnnBatesDateTime();
        date.setKind(AnnDateTimeKind.UTC);
        date.setFormat("yyyy-MM-dd HH:mm");
        stamp.getElements().add(date);
        AnnBatesStampComposer composer = new AnnBatesStampComposer();
        composer.getStamps().add(stamp);

        // The stamp sets the index of each container it is attached to before writing the number.
        for (int page = 0; page < 3; page++) {
            number.ContainerIndex = page;
            assertEquals(String.format("%04d", 41 + page), number.asString());
        }

        AnnBatesStampComposer loaded = AnnBatesStampComposer.loadFromString(AnnBatesStampComposer.saveToString(composer));

        IAnnBatesElement[] elements = loaded.getStamps().iterator().next().getElements().toArray(new IAnnBatesElement[0]);
        assertEquals(3, elements.length);
        assertEquals("CHQ-", elements[0].asString());
        // The loaded number keeps its start, width, padding and auto-increment: it still advances page by page.
        AnnBatesNumber loadedNumber = (AnnBatesNumber) elements[1];
        for (int page = 0; page < 3; page++) {
            loadedNumber.ContainerIndex = page;
            assertEquals(String.format("%04d", 41 + page), loadedNumber.asString());
        }
        // The date element comes back as a date of the same kind and format, not as its expression's text.
        AnnBatesDateTime loadedDate = (AnnBatesDateTime) elements[2];
        assertEquals(AnnDateTimeKind.UTC, loadedDate.getKind());
        assertEquals("yyyy-MM-dd HH:mm", loadedDate.getFormat());
    }

    @Test
    public void changingTheStartNumberRenumbersEveryPage() {
        AnnBatesNumber number = new AnnBatesNumber();
        number.setStartNumber(41);
        number.setNumberOfDigits(4);
        for (int page = 0; page < 3; page++) {
            number.ContainerIndex = page;
            number.asString();
        }

        number.setStartNumber(100);

        // Every page, not only the next one rendered, follows the new start (was 0100, 0042, 0043).
        for (int page = 0; page < 3; page++) {
            number.ContainerIndex = page;
            assertEquals(String.format("%04d", 100 + page), number.asString());
        }
    }
}
