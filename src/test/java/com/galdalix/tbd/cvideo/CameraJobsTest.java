/*
 * Drives the camera endpoints over HTTP on a random port and checks the JSON replies, and
 * sometimes the camera_belongs rows through JDBC. Before each test two users and one project are
 * inserted. Each test then adds cameras and binds them through the helpers below, which put the
 * prefix p in front of every number, name, address and user id.
 */
package com.galdalix.tbd.cvideo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs 4 to 11 on PostgreSQL, on rows of their own: numbers, names and users start with a prefix
 * of this run, and the rows are removed after each test.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class CameraJobsTest {

    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * JUnit builds a new instance for each test, so each test gets its own prefix, such as
     * "t123456789-". The like-deletes in removeRows rely on it.
     */
    private final String p = "t" + System.nanoTime() + "-";
    /**
     * nextInt(1000000000) yields 0 to 999999999, so the id lies from 100000 to 1000099999, which
     * is within int range.
     */
    private final int project = 100000 + new Random().nextInt(1000000000);

    @BeforeEach
    void makeUsersAndProject() {
        // u1 is named Ann and u2 is named Bob; the list test expects Ann where u1 is bound.
        jdbc.update("insert into sys_user (id, name) values (?, 'Ann'), (?, 'Bob')", p + "u1", p + "u2");
        jdbc.update("insert into inspect_project (id, name) values (?, 'North')", project);
    }

    @AfterEach
    void removeRows() {
        // Removes by prefix whatever the test made, including cameras deleted through the API,
        // which stay as rows.
        jdbc.update("delete from cvideo_camera where camera_no like ?", p + "%");
        jdbc.update("delete from camera_belongs where camera_no like ?", p + "%");
        jdbc.update("delete from sys_user where id like ?", p + "%");
        jdbc.update("delete from inspect_project where id = ?", project);
    }

    private Map<?, ?> add(String no, int type) {
        // cameraNo, name and ip4Address carry the prefix because the endpoint rejects repeats of
        // these three; location does not need it.
        Map<String, Object> body = Map.of("cameraNo", p + no, "name", p + no + "-name",
                "location", no + " hall", "projectNo", project, "type", type, "ip4Address", p + no + "-ip");
        return rest.postForObject("/cvideo/camera/add", body, Map.class);
    }

    private Map<?, ?> get(String url) {
        return rest.getForObject(url, Map.class);
    }

    private Map<?, ?> delete(String url) {
        // exchange is used because TestRestTemplate's delete returns nothing, and the JSON body is
        // needed.
        return rest.exchange(url, HttpMethod.DELETE, null, Map.class).getBody();
    }

    private void bind(String user, String... nos) {
        // Calling this with no numbers sends an empty cameraNoList.
        List<String> list = Arrays.stream(nos).map(no -> p + no).toList();
        rest.postForObject("/cvideo/camera/relation", Map.of("userId", p + user, "cameraNoList", list), Map.class);
    }

    private List<Map<String, Object>> liveRelations(String user) {
        // Returns live rows only, sorted by number, so whole-list comparisons do not depend on row
        // order.
        return jdbc.queryForList("select camera_no, version from camera_belongs where user_id = ? and state = 1"
                + " order by camera_no", p + user);
    }

    @Test
    void addAndGetCamera() {
        Map<?, ?> added = add("a", 1);
        assertEquals(200, added.get("status"));
        assertEquals(1, ((Map<?, ?>) added.get("data")).get("state"));
        assertEquals(p + "a-ip", ((Map<?, ?>) get("/cvideo/camera/" + p + "a").get("data")).get("ip4Address"));
        assertNull(get("/cvideo/camera/" + p + "none").get("data"));
    }

    @Test
    void addRejectsARepeatedNumberNameOrIpAndABodyWithoutNumber() {
        add("a", 1);
        // None of the rejected posts creates a row, so p+"b" can be reused: the second post
        // repeats a's name and the third repeats a's ip4Address.
        assertEquals(200002, rest.postForObject("/cvideo/camera/add", Map.of("cameraNo", p + "a", "type", 1), Map.class).get("status"));
        assertEquals(200002, rest.postForObject("/cvideo/camera/add", Map.of("cameraNo", p + "b", "name", p + "a-name", "type", 1), Map.class).get("status"));
        assertEquals(200002, rest.postForObject("/cvideo/camera/add", Map.of("cameraNo", p + "b", "ip4Address", p + "a-ip", "type", 1), Map.class).get("status"));
        // A missing cameraNo fails @NotBlank on CameraVo, which gives 400 and a message that
        // starts with the field name.
        Map<?, ?> bad = rest.postForObject("/cvideo/camera/add", Map.of("name", p + "c", "type", 1), Map.class);
        assertEquals(400, bad.get("status"));
        assertTrue(((String) bad.get("message")).startsWith("cameraNo:"));
    }

    @Test
    void listCamerasGivesNamesAndTheLiveTotal() {
        // The total counts live cameras in the whole database, so it is read first and the later
        // total is compared with before+1.
        long before = ((Number) ((Map<?, ?>) get("/cvideo/cameralist").get("data")).get("total")).longValue();
        add("a", 2);
        bind("u1", "a");
        // The large limit makes sure the new camera is on the page.
        Map<?, ?> page = (Map<?, ?>) get("/cvideo/cameralist?offset=0&limit=100000").get("data");
        assertEquals(before + 1, ((Number) page.get("total")).longValue());
        Map<?, ?> info = ((List<Map<?, ?>>) page.get("list")).stream()
                .filter(c -> c.get("cameraNo").equals(p + "a")).findFirst().get();
        assertEquals("球机", info.get("typeName"));
        assertEquals("North", info.get("projectName"));
        assertEquals(List.of("Ann"), info.get("users"));
    }

    @Test
    void searchTakesTheKeywordAsARegularExpressionAndCountsEveryPage() {
        add("gate1", 1);
        add("gate2", 1);
        add("yard", 1);
        // limit=1 trims the list to one camera while total stays 2. yard does not match, because
        // "." stands for any single character.
        Map<?, ?> page = (Map<?, ?>) get("/cvideo/cameras?projectNo=" + project + "&keyword=ga.e&offset=0&limit=1").get("data");
        assertEquals(1, ((List<?>) page.get("list")).size());
        assertEquals(2, page.get("total"));
        bind("u1", "yard");
        // A search by u1 alone returns only yard, the one camera bound to u1.
        page = (Map<?, ?>) get("/cvideo/cameras?userId=" + p + "u1").get("data");
        assertEquals(p + "yard", ((Map<?, ?>) ((List<?>) page.get("list")).get(0)).get("cameraNo"));
        assertEquals(1, page.get("total"));
    }

    @Test
    void projectCamerasMarkOnlyTheUsersLiveBindings() {
        add("a", 1);
        add("b", 1);
        bind("u1", "a");
        bind("u2", "b");
        List<Map<?, ?>> cams = (List<Map<?, ?>>) get("/cvideo/project/cameras?projectNo=" + project + "&userId=" + p + "u1").get("data");
        assertEquals(2, cams.size());
        for (Map<?, ?> cam : cams) {
            // binding is a JSON boolean compared with the Boolean from equals: true for a, and
            // false for b, which only u2 has.
            assertEquals(cam.get("cameraNo").equals(p + "a"), cam.get("binding"));
        }
        // Leaving out either projectNo or userId is answered with status 1001.
        assertEquals(1001, get("/cvideo/project/cameras?userId=" + p + "u1").get("status"));
        assertEquals(1001, get("/cvideo/project/cameras?projectNo=" + project).get("status"));
    }

    @Test
    void deleteCameraRetiresItAndItsRelations() {
        add("a", 1);
        bind("u1", "a");
        assertEquals(200, delete("/cvideo/camera/" + p + "a").get("status"));
        // The camera stays readable with state 0, and u1 has no live relation left.
        assertEquals(0, ((Map<?, ?>) get("/cvideo/camera/" + p + "a").get("data")).get("state"));
        assertTrue(liveRelations("u1").isEmpty());
    }

    @Test
    void bindingRetiresTheLastVersionAndDropsUnknownOrDeletedCameras() {
        add("a", 1);
        add("b", 1);
        add("c", 1);
        // Trace: a and b become live at version 1, then c is deleted. The next call lists b, the
        // deleted c and the unknown none, so only b stays live, now at version 2, and a is gone.
        bind("u1", "a", "b");
        delete("/cvideo/camera/" + p + "c");
        bind("u1", "b", "c", "none");
        assertEquals(List.of(Map.of("camera_no", p + "b", "version", 2)), liveRelations("u1"));
        // An empty list retires nothing, so b stays live.
        bind("u1");
        assertEquals(1, liveRelations("u1").size());
    }

    @Test
    void unbindRetiresTheCamerasForEveryUser() {
        add("a", 1);
        add("b", 1);
        bind("u1", "a", "b");
        bind("u2", "a");
        // The numbers come as one string, and the unknown c does not prevent a 200. a goes for
        // both users, while b stays live at version 1.
        assertEquals(200, delete("/cvideo/camera/relation?cameraNos=" + p + "a, " + p + "c").get("status"));
        assertEquals(List.of(Map.of("camera_no", p + "b", "version", 1)), liveRelations("u1"));
        assertTrue(liveRelations("u2").isEmpty());
    }
}
