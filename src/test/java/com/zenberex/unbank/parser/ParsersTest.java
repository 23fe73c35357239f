/*
 * Feeds hand-written JSON replies to each parser and checks the beans they build, including the
 * cases where a parser returns null instead of a bean. The articles and check-in parsers are held
 * to reject replies that lack fields they rely on, and the base parser is held to reject text that
 * is not JSON at all. A fresh parser is built for every call, so nothing carries over from one
 * check to the next.
 */
package com.zenberex.unbank.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenberex.unbank.bean.ArticleCommentResponse;
import com.zenberex.unbank.bean.ArticlesResponse;
import com.zenberex.unbank.bean.CheckInfoResponse;
import com.zenberex.unbank.bean.ModuleResponse;
import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.bean.entity.PhoneComment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The parsers on the reply shapes of the backend API, and on a failure reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	@Test
	public void articlesKeepImageUrlsAndNeedImagesArray() {
		// Each element of the images array is an object, and only its url is kept as a string. The
		// second image has no height or weight but still yields its url.
		ArticlesResponse r = new ArticlesParser().parseArticles("{\"docs\":[{\"docId\":3,\"folderId\":2,\"docTitle\":\"t\","
				+ "\"docBrief\":\"b\",\"cDate\":\"2014-05-01 10:00:00\",\"docViews\":9,\"images\":[{\"url\":\"u1\",\"height\":1,\"weight\":2},{\"url\":\"u2\"}]}],"
				+ "\"totalCount\":41,\"msg\":\"ok\",\"success\":true,\"status\":1}");
		assertEquals(41, r.totalCount);
		assertEquals(3, r.docs.get(0).docId);
		assertEquals(Arrays.asList("u1", "u2"), r.docs.get(0).images);
		// An article with no images array makes the whole reply parse to null, not to an entry
		// with an empty list.
		assertNull(new ArticlesParser().parseArticles("{\"docs\":[{\"docId\":3}],\"success\":true}"));
	}

	@Test
	public void commentsReadOneLevelOfChildren() {
		// The child reply has no like or liked keys. Children are read one level deep, and only
		// the child's postId and text are checked.
		ArticleCommentResponse r = new ArticleCommentParser().parseArticleComments("{\"docId\":3,\"totalCount\":1,\"msg\":\"\",\"success\":true,\"status\":1,"
				+ "\"posts\":[{\"cId\":5,\"cName\":\"a\",\"postText\":\"p\",\"like\":2,\"postId\":11,\"liked\":true,"
				+ "\"children\":[{\"cId\":6,\"cName\":\"b\",\"postText\":\"r\",\"postId\":12}]}]}");
		PhoneComment post = r.posts.get(0);
		assertTrue(post.liked);
		assertEquals(2, post.like);
		assertEquals(12, post.children.get(0).postId);
		assertEquals("r", post.children.get(0).postText);
	}

	@Test
	public void foldersBecomeColumns() {
		ModuleResponse r = new ColumnParser().parseColumns("{\"folders\":[{\"folderId\":4,\"folderName\":\"宏观\"}],\"msg\":\"\",\"success\":true,\"status\":1}");
		assertEquals(4, r.moduleLists.get(0).folderId);
		assertEquals("宏观", r.moduleLists.get(0).folderName);
	}

	@Test
	public void failureReplyAndMissingParts() {
		SubBaseResponse r = new SubBaseParser().parseSubBase("{\"msg\":\"密码错误\",\"success\":false,\"status\":0}");
		assertFalse(r.success);
		assertEquals("密码错误", r.msg);
		// A reply whose version lacks msg and appVersion, and which has no share or top-level
		// status, parses to null. The next reply carries them and parses.
		assertNull(new CheckInfoParser().parseCheckInfo("{\"version\":{\"status\":1},\"rateMe\":{},\"success\":true}"));
		CheckInfoResponse c = new CheckInfoParser().parseCheckInfo("{\"version\":{\"msg\":\"new\",\"status\":1,\"appVersion\":\"2.0\"},"
				+ "\"rateMe\":{},\"share\":{},\"newMsg\":true,\"success\":true,\"status\":1}");
		assertTrue(c.newMsg);
		assertEquals(1, c.version.status);
		// Text that is not JSON gives null rather than an exception.
		assertNull(new SubBaseParser().parseSubBase("<html>"));
	}
}
