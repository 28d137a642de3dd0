/*
 * Starts the Spring Boot application; auto-configuration and component scanning take this class's
 * package as their root.
 */
package com.galdalix.tbd.cvideo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CvideoApplication {

    public static void main(String[] args) {
        SpringApplication.run(CvideoApplication.class, args);
    }
}
