/*
 * Checks the endpoints at /, /add and /json, and how their replies carry validation and exception
 * failures in the body.
 */
package com.galdalix.tbd.cvideo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class DemoJobsTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void helloAnswersAndStopsABadParameter() {
        Map<?, ?> ok = rest.getForObject("/", Map.class);
        assertEquals(200, ok.get("status"));
        assertEquals("hello world!", ok.get("data"));
        // 200 breaks @Max(150) on ValidationParam's age. The message starts with the field name
        // and a colon and ends with ";".
        Map<?, ?> bad = rest.getForObject("/?age=200", Map.class);
        assertEquals(400, bad.get("status"));
        String message = (String) bad.get("message");
        assertTrue(message.startsWith("age:") && message.endsWith(";"), message);
    }

    @Test
    void addAnswersTheBaseExceptionStatus() {
        Map<?, ?> result = rest.postForObject("/add", null, Map.class);
        // The body carries code 4001 and its message in place of the default 200 and "success".
        assertEquals(4001, result.get("status"));
        assertEquals("what happened!", result.get("message"));
    }

    @Test
    void jsonChecksItsBody() {
        assertEquals("hello jason", rest.postForObject("/json", Map.of("name", "Li"), Map.class).get("data"));
        // The name has 15 characters, more than @Size(max=10) allows, so the reply is 400 with
        // "name:" at the start of the message.
        Map<?, ?> bad = rest.postForObject("/json", Map.of("name", "a name too long"), Map.class);
        assertEquals(400, bad.get("status"));
        assertTrue(((String) bad.get("message")).startsWith("name:"));
    }
}
