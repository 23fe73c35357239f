/*
 * Drives HistoryLogic through add, readAll, removeAt and clear. After each change it builds a
 * fresh instance on the same context and reads through that, which shows the change was written
 * out rather than only held in memory.
 */
package com.zenberex.unbank.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.zenberex.unbank.bean.entity.History;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Search history: newest first, kept in a file that a later HistoryLogic reads back, removable by
 * position and clearable.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryLogicTest {

	/**
	 * Reduces entries to their words so lists compare by text alone.
	 */
	private static List<String> words(List<History> histories) {
		List<String> words = new ArrayList<String>();
		for (History h : histories) {
			words.add(h.word);
		}
		return words;
	}

	@Test
	public void historyRules() throws Exception {
		// as on a phone, the external storage is mounted (Robolectric starts with it removed)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		HistoryLogic logic = new HistoryLogic(context);
		assertTrue(logic.readAll().isEmpty());
		// A repeated word is stored as its own entry, so three adds give three entries.
		logic.add("银行");
		logic.add("保险");
		logic.add("银行");
		assertEquals(List.of("银行", "保险", "银行"), words(logic.readAll()));

		HistoryLogic later = new HistoryLogic(context);
		assertEquals(List.of("银行", "保险", "银行"), words(later.readAll()));
		// removeAt(0) on the second instance drops the first entry, and a third instance sees the
		// shorter list, so removals are persisted too.
		later.removeAt(0);
		assertEquals(List.of("保险", "银行"), words(new HistoryLogic(context).readAll()));

		later.clear();
		assertTrue(new HistoryLogic(context).readAll().isEmpty());
	}
}
